/*
 * Click handler for the report's chest image. It asks the inventory service to load the inventory,
 * passing the report view's controller callback and naming InventoryPageFragment as the target for
 * the result.
 */
package app.talrivel;

import android.view.View;

import app.blackmarket.inventory.InventoryPageFragment;
import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.inventory.InventoryAsyncService;

public class InventoryClickListener implements View.OnClickListener {
    public final RalleNexResultView view;

    public InventoryClickListener(RalleNexResultView view) {
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        // The controller is read when the click happens, so it must already be set on the view by
        // then.
        BaseController controller = this.view.controller;
        AsyncServiceFactory.createAsyncService(InventoryAsyncService.class, new AsyncServiceCallbackForView(controller.callback, InventoryPageFragment.class)).loadInventory();
    }
}
