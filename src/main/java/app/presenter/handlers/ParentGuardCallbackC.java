/*
 * Relays a service result to the ProfileOwner parent's update listener with a null bundle,
 * provided a view callback is present.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class ParentGuardCallbackC extends AbstractAsyncServiceCallback {
    public final ProfileOwner parent;

    public ParentGuardCallbackC(ProfileOwner serviceHandler, ViewController.Callback callback) {
        super(callback);
        parent = serviceHandler;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The presence of a view callback decides whether forwarding happens, and
        // parent.updateListener must then be non-null.
        if (callback != null) {
            parent.updateListener.onResult(result, null);
        }
    }
}
