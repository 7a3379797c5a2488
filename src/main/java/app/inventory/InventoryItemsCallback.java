/*
 * Wraps an async service result as the model of a request for the inventory page, with no
 * arguments, and passes it to the view callback; with a null callback the result is dropped.
 */
package app.inventory;

import java.io.Serializable;

import app.blackmarket.inventory.InventoryPageFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class InventoryItemsCallback extends AbstractAsyncServiceCallback {
    public InventoryItemsCallback(InventoryTabModel model, ViewController.Callback callback) {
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
