/*
 * Service callback that forwards a result, with null extras, to a SpyMissionController's update
 * listener.
 */
package app.spy.callbacks;

import app.ui.controller.ViewController;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VillageChildCallback extends AbstractAsyncServiceCallback {

    public final SpyMissionController parent;

    public VillageChildCallback(SpyMissionController parent, ViewController.Callback callback) {
        super(callback);
        this.parent = parent;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Forwarding needs a non-null view callback, even though that callback is never invoked;
        // the parent's listener gets the result.
        if (callback != null) {
            parent.updateListener.onResult(result, null);
        }
    }
}
