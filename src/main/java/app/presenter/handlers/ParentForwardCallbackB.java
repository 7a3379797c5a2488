/*
 * Sends each service result straight on to the ServiceHandler parent's update listener with a null
 * bundle, without touching the view callback.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class ParentForwardCallbackB extends AbstractAsyncServiceCallback {
    public final ServiceHandler parent;

    public ParentForwardCallbackB(ServiceHandler serviceHandler, ViewController.Callback callback) {
        super(callback);
        parent = serviceHandler;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // This requires a non-null parent.updateListener, and no bundle arguments accompany the
        // result.
        parent.updateListener.onResult(result, null);
    }
}
