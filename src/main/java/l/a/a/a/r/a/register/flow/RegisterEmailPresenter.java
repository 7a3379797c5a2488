/*
 * Asks the registration service about an email and hands the service's result to the controller's
 * update listener, together with a bundle holding the terms-or-policy value.
 */
package l.a.a.a.r.a.register.flow;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;

/**
 * {@link BaseController} that handles all calls for register flow that is targeted for clients interested in email registration.
 */
public class RegisterEmailPresenter extends BaseController {

    public void sendEmailWithTerms(String email, final String termsOrPolicy) {
        // Built before the service call and captured by the anonymous callback, so the listener
        // receives this same bundle when the result arrives.
        final Bundle bundle = new Bundle();
        bundle.putString("arg_terms_or_policyarg_terms_or_policy", termsOrPolicy);
        RegisterUserAsyncService service = AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class,
                new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E model) {
                        RegisterEmailPresenter.this.updateListener.onResult(model, bundle);
                    }
                });
        service.loadEmal(email, true);
    }
}
