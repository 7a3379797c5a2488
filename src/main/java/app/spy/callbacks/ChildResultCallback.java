/*
 * Service callback that forwards each result unchanged, with no extras, to a
 * SpyMissionController's update listener.
 */
package app.spy.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ChildResultCallback extends AbstractAsyncServiceCallback {

    public final SpyMissionController parent;

    public ChildResultCallback(SpyMissionController parent, ViewController.Callback callback) {
        super(callback);
        this.parent = parent;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A null view callback drops the result; otherwise the parent's listener gets it as is.
        if (callback != null) {
            parent.updateListener.onResult(result, null);
        }
    }
}
