/*
 * Hands a service result unchanged to the owning GdprController's update listener, with no bundle
 * attached.
 */
package app.settings3;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PlainForwardCallback extends AbstractAsyncServiceCallback {

    public final GdprController owner;

    public PlainForwardCallback(GdprController owner, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
        this.owner = owner;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A null view callback stops delivery, although the callback itself is never invoked.
        if (callback != null) {
            owner.updateListener.onResult(result, null);
        }
    }
}
