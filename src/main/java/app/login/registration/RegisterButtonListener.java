/*
 * Click handler for the Facebook registration button. It copies the typed name into the fragment's
 * userData as both username and nickname, sets the default language, and sends the data for
 * registration with a callback that passes the result on through the controller's callback.
 */
package app.login.registration;

import android.view.View;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;

import l.a.a.a.r.a.register.flow.RegisterEmailForwardCallback;
import l.a.a.a.r.a.register.flow.RegisterEmailPresenter;

public class RegisterButtonListener implements View.OnClickListener {

    public final FacebookRegistrationFragment fragment;

    public RegisterButtonListener(FacebookRegistrationFragment fragmentIn){
        fragment = fragmentIn;
    }

    @Override
    public void onClick(View v) {
        fragment.playSoundFx();
        // Needs userData from params and a name of at least four characters; "abc", for example,
        // only plays the sound.
        if (fragment.userData != null && fragment.usernameField.getText().toString() != null && fragment.usernameField.getText().toString().length() >= 4) {
            fragment.userData.setLanguage(PelriRelV6App.defaultLanguage);
            String username = fragment.usernameField.getText().toString();
            fragment.userData.setUsername(username);
            fragment.userData.setNickname(username);
            RegisterEmailPresenter controller = fragment.controller;
            AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class,
                    new RegisterEmailForwardCallback(controller, controller.callback)).register(fragment.userData, "1");
        }
    }
}
