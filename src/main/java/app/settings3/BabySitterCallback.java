/*
 * Relays a service result to the owning GdprController's update listener, together with a bundle
 * built from the key isBabySitter and the value true, so the listener can tell this reply apart
 * from other settings replies.
 */
package app.settings3;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.util.BundleFactory;

public class BabySitterCallback extends AbstractAsyncServiceCallback {

    public final GdprController owner;

    public BabySitterCallback(GdprController owner, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
        this.owner = owner;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // With no view callback the result is dropped, even though delivery goes through the
        // owner's listener.
        if (callback != null) {
            Bundle bundle = BundleFactory.createBundle("isBabySitter", true);
            owner.updateListener.onResult(result, bundle);
        }
    }
}
