/*
 * Async service callback that forwards every result, with the arguments bundle given at
 * construction, straight to the HolderControllerBase owner's updateListener. It does this whether
 * or not a view callback exists.
 */
package callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class BundleHolderResultForwarder extends AbstractAsyncServiceCallback {

    public final Bundle arguments;
    public final HolderControllerBase owner;


    public BundleHolderResultForwarder(HolderControllerBase owner, ViewController.Callback callback, Bundle arguments) {
        super(callback);
        this.owner = owner;
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        owner.updateListener.onResult(result, arguments);
    }
}
