/*
 * Handles the chest dialog's button. Button 1 sends a claimChest request for this chest through an
 * async inventory service, whose callbacks are forwarded to the fragment's InventoryLoader. Every
 * button then dismisses the dialog.
 */
package app.blackmarket.inventory;

import android.os.Bundle;

import app.inventory.InventoryCallbackForwarder;
import app.inventory.InventoryLoader;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.inventory.InventoryAsyncService;

public class ClaimChestListener implements ButtonDialog.ButtonListener {

    public final InventoryChestFragment parentFragment;
    public final int chestId;

    public ClaimChestListener(InventoryChestFragment fragment, int chestId) {
        this.parentFragment = fragment;
        this.chestId = chestId;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle resultData, int whichButton) {
        switch (whichButton) {
            // Only id 1 claims; id 2, used when the dialog has custom button text, only closes the
            // dialog.
            case 1:
                InventoryLoader controller = (InventoryLoader) parentFragment.controller;
                InventoryAsyncService service = AsyncServiceFactory.createAsyncService(
                        InventoryAsyncService.class,
                        new InventoryCallbackForwarder(controller, controller.callback));
                service.claimChest(chestId);
                // falls through: the dialog is dismissed in every case
            default:
                dialog.dismiss();
        }
    }
}
