/*
 * Forwards every service result unchanged to the ServiceHandler parent's update listener with a
 * null bundle, and ignores the view callback.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class ParentForwardCallback extends AbstractAsyncServiceCallback {
    public final ServiceHandler parent;

    public ParentForwardCallback(ServiceHandler serviceHandler, ViewController.Callback callback) {
        super(callback);
        parent = serviceHandler;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // parent.updateListener must be set by this point, and no extra arguments are sent.
        parent.updateListener.onResult(result, null);
    }
}
