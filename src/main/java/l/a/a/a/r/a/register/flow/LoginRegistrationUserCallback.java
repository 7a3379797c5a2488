/*
 * Turns a finished registration-user service call into a screen request for the registration
 * fragment, with the returned entity as the screen's model and no arguments bundle.
 */
package l.a.a.a.r.a.register.flow;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.login.registration.RegistrationFragment;

import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class LoginRegistrationUserCallback extends AbstractAsyncServiceCallback {
    public LoginRegistrationUserCallback(RegisterPresenter presenter, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        if (callback != null) {
            // The cast assumes the service produced a LoginRegistrationUserEntity; any other
            // result type throws ClassCastException here.
            ScreenRequest request = new ScreenRequest<>(RegistrationFragment.class, (LoginRegistrationUserEntity)model, null);
            callback.onResult(request);
        }
    }
}
