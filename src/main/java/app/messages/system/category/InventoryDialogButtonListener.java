/*
 * Button handler for the chest dialog opened from a system message. The button with id 2 loads the
 * inventory through an async service whose callback shows InventoryPageFragment; any other button
 * only dismisses the dialog.
 */
package app.messages.system.category;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.inventory.InventoryAsyncService;

import app.blackmarket.inventory.InventoryPageFragment;
import app.ui.controller.BaseController;
import app.ui.dialog.ButtonDialog;

public class InventoryDialogButtonListener implements ButtonDialog.ButtonListener {

    public final MessagesSystemCategoryFragment fragment;

    public InventoryDialogButtonListener(MessagesSystemCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle extras,
                              int clickedViewID) {
        if (clickedViewID != 2) {
            dialog.dismiss();
        } else {
            // The fragment's controller must be a BaseController for this cast to hold.
            BaseController controller = (BaseController) fragment.controller;
            InventoryAsyncService s = AsyncServiceFactory.createAsyncService(InventoryAsyncService.class,
                    new AsyncServiceCallbackForView(controller.callback, InventoryPageFragment.class));
            s.loadInventory();
            // The dialog is dismissed right after the load starts, not when the load finishes.
            dialog.dismiss();
        }
    }
}
