/*
 * Async service callback that always passes the result and the arguments bundle to the owner's
 * updateListener. It never checks the view callback, which only goes to the superclass.
 */
package callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class BundleHolderForwarder extends AbstractAsyncServiceCallback {

    public final Bundle arguments;
    public final HolderControllerBase owner;


    public BundleHolderForwarder(HolderControllerBase owner, ViewController.Callback callback, Bundle arguments) {
        super(callback);
        this.owner = owner;
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        owner.updateListener.onResult(result, arguments);
    }
}
