/*
 * Service callback that forwards every result, with null extras, to the parent missions screen's
 * update listener.
 */
package app.spy.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ParentResultCallback extends AbstractAsyncServiceCallback {

    public final MissionsParentScreen parent;

    public ParentResultCallback(MissionsParentScreen parent, ViewController.Callback callback) {
        super(callback);
        this.parent = parent;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // There is no view-callback check here, so each result is forwarded, and the parent's
        // update listener must be set.
        parent.updateListener.onResult(result, null);
    }
}
