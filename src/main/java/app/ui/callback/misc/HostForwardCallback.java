/*
 * Hands the async result to the owning tribute controller's update listener, with null as the
 * second argument, once a view controller callback exists. No screen is opened.
 */
package app.ui.callback.misc;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class HostForwardCallback extends AbstractAsyncServiceCallback {
    public final TributeController owner;

    public HostForwardCallback(TributeController owner, ViewController.Callback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback == null) return;
        // updateListener is used without a null check and must already be assigned.
        owner.updateListener.onResult(result, null);
    }
}
