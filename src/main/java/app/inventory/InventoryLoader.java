/*
 * Loads the inventory through the inventory async service, then hands the result to this
 * controller's update listener with null as the second argument, through an anonymous callback
 * built on the controller's callback.
 */
package app.inventory;

import java.io.Serializable;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.inventory.InventoryAsyncService;

public class InventoryLoader extends BaseController {

    public void loadInventory() {
        AsyncServiceFactory.createAsyncService(InventoryAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E entity) {
                InventoryLoader.this.updateListener.onResult(entity, null);
            }
        }).loadInventory();
    }
}
