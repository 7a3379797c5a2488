/*
 * Opens the inventory page for any button pressed, by loading items through the inventory async
 * service with a callback aimed at InventoryPageFragment.
 */
package app.village.ui;

import android.os.Bundle;

import java.util.Objects;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.inventory.InventoryAsyncService;

import app.blackmarket.inventory.InventoryPageFragment;
import app.callbacks.GameMenuController;
import app.ui.dialog.ButtonDialog;

public class InventoryTabListener implements ButtonDialog.ButtonListener {
    public final VillageFragment host;

    public InventoryTabListener(VillageFragment controller) {
        this.host = controller;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle buttonArgs, int buttonId) {
        GameMenuController controller = (GameMenuController) host.controller;
        // Throws NullPointerException when the fragment has no controller, before the callback
        // field is read.
        Objects.requireNonNull(controller);
        Class<?> callbackClass = InventoryPageFragment.class;
        Bundle args = new Bundle();
        // The bundle travels with the callback, carrying 1 under the selected-tab key for the
        // inventory page.
        args.putInt("arg_selected_tab", 1);
        AsyncServiceFactory.createAsyncService(InventoryAsyncService.class, new AsyncServiceCallbackForView(controller.callback, callbackClass, args)).loadItems();
    }
}
