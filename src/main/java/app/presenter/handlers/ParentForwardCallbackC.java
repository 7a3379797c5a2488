/*
 * Forwards every service result unchanged to the ProfileOwner parent's update listener with a null
 * bundle, and ignores the view callback.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class ParentForwardCallbackC extends AbstractAsyncServiceCallback {
    public final ProfileOwner parent;

    public ParentForwardCallbackC(ProfileOwner serviceHandler, ViewController.Callback callback) {
        super(callback);
        parent = serviceHandler;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // parent.updateListener must be non-null here, and the listener receives no extra
        // arguments.
        parent.updateListener.onResult(result, null);
    }
}
