/*
 * Passes the raw, uncast service result straight to the owner's update listener with a null
 * bundle, instead of going through the view callback given to the superclass.
 */
package app.mvc.service.callback;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class HoldingForwardCallback extends AbstractAsyncServiceCallback {
    public final BaseController owner;

    public HoldingForwardCallback(BaseController owner, ViewController.Callback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // updateListener is read only when the result arrives.
        owner.updateListener.onResult(result, null);
    }
}
