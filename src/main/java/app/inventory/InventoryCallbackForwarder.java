/*
 * Forwards each async service result to the loader's update listener with null as the second
 * argument; the loader and its updateListener must be set before a result arrives.
 */
package app.inventory;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class InventoryCallbackForwarder extends AbstractAsyncServiceCallback {

    public final InventoryLoader loader;
    public InventoryCallbackForwarder(InventoryLoader loader, ViewController.Callback callback) {
        super(callback);
        this.loader = loader;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        loader.updateListener.onResult(entity, null);
    }
}
