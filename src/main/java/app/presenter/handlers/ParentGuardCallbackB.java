/*
 * Passes a service result to the ProfileOwner parent's update listener with no bundle, but only
 * when a view callback was supplied.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class ParentGuardCallbackB extends AbstractAsyncServiceCallback {
    public final ProfileOwner parent;

    public ParentGuardCallbackB(ProfileOwner serviceHandler, ViewController.Callback callback) {
        super(callback);
        parent = serviceHandler;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The view callback serves only as the guard, and the listener itself must be non-null.
        if (callback != null) {
            parent.updateListener.onResult(result, null);
        }
    }
}
