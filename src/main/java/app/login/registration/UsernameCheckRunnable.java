/*
 * Checks the username length locally when run and, for 4 to 15 characters, starts an asynchronous
 * username query via RegisterUserAsyncService with a RegisterResultForwardCallback built from the
 * fragment's controller.
 */
package app.login.registration;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;

import l.a.a.a.r.a.register.flow.RegisterResultForwardCallback;

public class UsernameCheckRunnable implements Runnable {


    public final MergedRegistrationFragment fragment;

    public UsernameCheckRunnable(MergedRegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String currentUsername = fragment.usernameField.getText().toString();

        // Out-of-range input, e.g. "abc", only shows the hint in red; usernameValid and the
        // register button keep their previous state.
        if (currentUsername.length() < 4 || currentUsername.length() > 15) {
            fragment.usernameInfo.setTextColor(fragment.getResources().getColor(R.color.TextColorRed));
            fragment.usernameInfo.setText(fragment.getStringRes(R.string.login_username_validate));
        } else {
            AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class,
                    new RegisterResultForwardCallback(fragment.controller, fragment.controller.callback)).loadUser(currentUsername);
        }
    }
}
