/*
 * Forwards an email-registration service result unchanged to the presenter's update listener, with
 * no extra bundle.
 */
package l.a.a.a.r.a.register.flow;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * {@link AbstractAsyncServiceCallback} for forwarding result when registering via email.
 */
public class RegisterEmailForwardCallback extends AbstractAsyncServiceCallback {
    public final RegisterEmailPresenter presenter;

    public RegisterEmailForwardCallback(RegisterEmailPresenter presenter, ViewController.Callback callback) {
        super(callback);
        this.presenter = presenter;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        // The view callback only gates the forwarding; the result goes to the listener, and
        // nothing is sent when the view callback is null.
        if (callback != null) {
            presenter.updateListener.onResult(model, null);
        }
    }
}
