/*
 * Callback for service calls whose result needs no handling: it only passes the view callback to
 * the base class and ignores every result it receives.
 */
package l.a.a.a.r.a.register.flow;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * {@link AbstractAsyncServiceCallback} that does nothing.
 */
public class NoOpServiceCallback extends AbstractAsyncServiceCallback {
    public NoOpServiceCallback(RegisterFlowPresenter registerPresenter, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        // do nothing
    }
}
