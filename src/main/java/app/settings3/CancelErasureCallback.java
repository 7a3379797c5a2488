/*
 * Forwards a service result to the owning GdprController's update listener, paired with a bundle
 * built from the key cancel_erasure and the value true, which marks the reply as the outcome of
 * cancelling an erasure.
 */
package app.settings3;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.util.BundleFactory;

public class CancelErasureCallback extends AbstractAsyncServiceCallback {

    public final GdprController owner;

    public CancelErasureCallback(GdprController owner, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
        this.owner = owner;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The view callback is only tested here, never called, so a null callback suppresses the
        // listener call.
        if (callback != null) {
            Bundle bundle = BundleFactory.createBundle("cancel_erasure", true);
            owner.updateListener.onResult(result, bundle);
        }
    }
}
