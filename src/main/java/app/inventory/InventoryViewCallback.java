/*
 * Builds a request for the inventory page, with the service result as its model and no arguments,
 * then gives it to the view callback; when the callback is null the result is ignored.
 */
package app.inventory;

import java.io.Serializable;

import app.blackmarket.inventory.InventoryPageFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class InventoryViewCallback extends AbstractAsyncServiceCallback {
    public InventoryViewCallback(InventoryTabModel model, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            ScreenRequest viewAndModel = new ScreenRequest<>(InventoryPageFragment.class, result, null);
            this.callback.onResult(viewAndModel);
        }
    }
}
