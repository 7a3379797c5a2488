/*
 * When the service returns, builds a screen request for the registration fragment named below,
 * with the returned LoginRegistrationUserEntity as model and the bundle given at construction as
 * its arguments, and sends it to the view callback.
 */
package l.a.a.a.r.a.register.flow;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.login.registration.FacebookRegistrationFragment;

import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Callback that starts a new Fragment when service returns result, and passes bundle as argument to the Fragment.
 */
public class RegisterUserWithBundleCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public RegisterUserWithBundleCallback(RegisterEmailPresenter presenter, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        // With a null view callback the result is dropped and no fragment opens.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(FacebookRegistrationFragment.class, (LoginRegistrationUserEntity)model, bundle);
            callback.onResult(request);
        }
    }
}
