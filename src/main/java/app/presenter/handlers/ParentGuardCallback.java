/*
 * Forwards a service result to the ProfileOwner parent's update listener with a null bundle, but
 * only while a view callback is present.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class ParentGuardCallback extends AbstractAsyncServiceCallback {
    public final ProfileOwner parent;

    public ParentGuardCallback(ProfileOwner serviceHandler, ViewController.Callback callback) {
        super(callback);
        parent = serviceHandler;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The callback is only checked and never called, and parent.updateListener must be
        // non-null.
        if (callback != null) {
            parent.updateListener.onResult(result, null);
        }
    }
}
