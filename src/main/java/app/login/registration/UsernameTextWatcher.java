/*
 * Watches the Facebook registration username field. A name of four or more characters triggers a
 * server lookup after every edit, with no debounce, and the fragment's params travel with the
 * callback. Shorter names mark the rules text red, set the name invalid, and disable the register
 * button without contacting the server.
 */
package app.login.registration;

import android.text.Editable;
import android.text.TextWatcher;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;

import l.a.a.a.r.a.register.flow.RegisterUserWithBundleCallback;

public class UsernameTextWatcher implements TextWatcher {
    public final FacebookRegistrationFragment fragment;

    public UsernameTextWatcher(FacebookRegistrationFragment fragmentIn){
        fragment = fragmentIn;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String username = s.toString();
        // For example, "abc" is rejected locally, while "abcd" is sent for a lookup whose answer
        // refreshContent later shows.
        if (username != null && username.length() >= 4) {
            AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class, new RegisterUserWithBundleCallback
                    (fragment.controller, fragment.controller.callback, fragment.params)).loadUser(username);
        } else {
            final String validateUsername = fragment.getStringRes(R.string.login_username_validate);
            int red = fragment.getResources().getColor(R.color.TextColorRed);
            fragment.validationRulesText.setTextColor(red);
            fragment.validationRulesText.setText(validateUsername);
            fragment.usernameValid = true;
            fragment.usernameValid = false;
            fragment.registerButton.setEnabled(false);
        }
    }
}
