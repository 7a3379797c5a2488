/*
 * Passes a service result unchanged to the owning GdprController's update listener with a null
 * bundle, so no flag tags the reply.
 */
package app.settings3;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ForwardCallback extends AbstractAsyncServiceCallback {

    public final GdprController owner;

    public ForwardCallback(GdprController owner, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
        this.owner = owner;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The view callback is only checked for null and never called.
        if (callback != null) {
            owner.updateListener.onResult(result, null);
        }
    }
}
