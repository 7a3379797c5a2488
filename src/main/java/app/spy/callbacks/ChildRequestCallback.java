/*
 * Service callback that forwards a result, with null extras, to a SpyMissionController's update
 * listener.
 */
package app.spy.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ChildRequestCallback extends AbstractAsyncServiceCallback {

    public final SpyMissionController parent;

    public ChildRequestCallback(SpyMissionController parent, ViewController.Callback callback) {
        super(callback);
        this.parent = parent;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Forwarding is skipped when no view callback was given; the view callback itself is never
        // invoked.
        if (callback != null) {
            parent.updateListener.onResult(result, null);
        }
    }
}
