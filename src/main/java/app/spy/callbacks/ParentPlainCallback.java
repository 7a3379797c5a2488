/*
 * Service callback that sends each result unchanged, with no extras, to the parent missions
 * screen's update listener.
 */
package app.spy.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ParentPlainCallback extends AbstractAsyncServiceCallback {

    public final MissionsParentScreen parent;

    public ParentPlainCallback(MissionsParentScreen parent, ViewController.Callback callback) {
        super(callback);
        this.parent = parent;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // When the view callback is null, the result is dropped; otherwise the parent's listener
        // receives it directly.
        if (callback != null) {
            parent.updateListener.onResult(result, null);
        }
    }
}
