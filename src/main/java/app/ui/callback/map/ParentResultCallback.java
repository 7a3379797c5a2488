/*
 * Forwards the async service result to the owner map controller's update listener, with null as
 * the second argument. The view controller callback is only checked for null and is never called.
 */
package app.ui.callback.map;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ParentResultCallback extends AbstractAsyncServiceCallback {
    public final MapController owner;

    public ParentResultCallback(MapController owner, ViewController.Callback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback == null) return;
        // No check guards the listener here, so updateListener must be set before the result
        // arrives.
        owner.updateListener.onResult(result, null);
    }
}
