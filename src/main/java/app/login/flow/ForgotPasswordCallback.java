/*
 * Service callback that turns a forgot-password service result into a request for the
 * forgot-password screen, with the result as that screen's entity.
 */
package app.login.flow;

import java.io.Serializable;

import app.login.ui.ForgotPasswordFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.login.LoginForgotPasswordEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ForgotPasswordCallback extends AbstractAsyncServiceCallback {

    public ForgotPasswordCallback(ForgotPasswordNavigator context, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serviceResult) {
        // With no view callback the result is dropped. Otherwise the result must be a
        // LoginForgotPasswordEntity, as the cast requires.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(ForgotPasswordFragment.class, (LoginForgotPasswordEntity) serviceResult, null);
            callback.onResult(request);
        }
    }
}
