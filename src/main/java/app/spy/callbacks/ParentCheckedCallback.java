/*
 * Service callback that forwards a result, with null extras, to the parent missions screen's
 * update listener.
 */
package app.spy.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ParentCheckedCallback extends AbstractAsyncServiceCallback {

    public final MissionsParentScreen parent;

    public ParentCheckedCallback(MissionsParentScreen parent, ViewController.Callback callback) {
        super(callback);
        this.parent = parent;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Delivery depends only on a view callback having been supplied, and that callback is
        // never invoked here.
        if (callback != null) {
            parent.updateListener.onResult(result, null);
        }
    }
}
