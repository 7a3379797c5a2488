/*
 * Passes a registration service result unchanged to the presenter's update listener, without a
 * bundle, but only when a view callback was supplied; otherwise the result is dropped.
 */
package l.a.a.a.r.a.register.flow;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * {@link AbstractAsyncServiceCallback} that forwards the result to the presenter's {@code updateListener}.
 */
public class RegisterResultForwardCallback extends AbstractAsyncServiceCallback {
    public final RegisterPresenter presenter;

    public RegisterResultForwardCallback(RegisterPresenter presenter, ViewController.Callback callback) {
        super(callback);
        // The update listener is read from the presenter when the result arrives, not when this
        // callback is built.
        this.presenter = presenter;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        if (callback != null) {
            presenter.updateListener.onResult(model, null);
        }
    }
}
