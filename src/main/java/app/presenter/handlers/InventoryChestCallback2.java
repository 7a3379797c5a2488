/*
 * Turns a service result into a request for the inventory chest screen and hands it to the view
 * callback.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.blackmarket.inventory.InventoryChestFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class InventoryChestCallback2 extends AbstractAsyncServiceCallback {

    public InventoryChestCallback2(ProfileOwner serviceHandler, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The callback must be non-null when this runs, and a result that is not a chest tab
        // entity fails the cast.
        ScreenRequest screenRequest = new ScreenRequest<>(InventoryChestFragment.class, (InventoryChestTabEntity) result, null);
        callback.onResult(screenRequest);
    }
}
