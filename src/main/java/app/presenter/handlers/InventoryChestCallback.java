/*
 * Wraps an InventoryChestTabEntity result in a screen request for the inventory chest fragment,
 * with no extras, and passes it to the controller callback.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.blackmarket.inventory.InventoryChestFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class InventoryChestCallback extends AbstractAsyncServiceCallback {
    public InventoryChestCallback(ProfileOwner owner, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // The owner is not kept, and callback is used without a null check, so it must be set.
        ScreenRequest request = new ScreenRequest(InventoryChestFragment.class, (InventoryChestTabEntity) serializable, null);
        callback.onResult(request);
    }
}
