/*
 * Hands a register-flow service result as is to the presenter's update listener with a null
 * bundle. A missing view callback stops the forwarding, even though the view callback itself is
 * never called.
 */
package l.a.a.a.r.a.register.flow;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * {@link AbstractAsyncServiceCallback} for register flow that forwards the result to the {@code updateListener}.
 */
public class RegisterStateForwardCallback extends AbstractAsyncServiceCallback {
    public final RegisterPresenter presenter;

    public RegisterStateForwardCallback(RegisterPresenter presenter, ViewController.Callback callback) {
        super(callback);
        this.presenter = presenter;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        if (callback != null) {
            presenter.updateListener.onResult(model, null);
        }
    }
}
