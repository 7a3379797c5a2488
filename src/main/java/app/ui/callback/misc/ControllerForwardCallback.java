/*
 * Hands the async result to the update listener of the owning vassal tribute navigator, with null
 * as the second argument, once a view controller callback is present. No screen request is built.
 */
package app.ui.callback.misc;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ControllerForwardCallback extends AbstractAsyncServiceCallback{
    public final VassalTributeNavigator owner;

    public ControllerForwardCallback(VassalTributeNavigator owner, ViewController.Callback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback == null) return;
        // The navigator's updateListener is read without a check, so it must be non-null here.
        owner.updateListener.onResult(result, null);
    }
}
