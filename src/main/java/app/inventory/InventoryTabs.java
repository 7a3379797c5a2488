/*
 * Fetches data for the inventory page when the tab changes: index 0 calls loadInventory and index
 * 1 calls loadItems on the inventory async service, each with a ServiceCallback tagged by its
 * index.
 */
package app.inventory;

import app.blackmarket.inventory.InventoryPageFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.inventory.InventoryAsyncService;

public class InventoryTabs extends ScreenController<InventoryPageFragment> {

    public InventoryTabs() {
        super(InventoryPageFragment.class);
    }

    @Override
    public void updateView(int selectedIndex) {
        // Any other index starts no load.
        switch (selectedIndex) {
            case 0:
                AsyncServiceFactory.createAsyncService(InventoryAsyncService.class, new ServiceCallback(0)).loadInventory();
                return;
            case 1:
                AsyncServiceFactory.createAsyncService(InventoryAsyncService.class, new ServiceCallback(1)).loadItems();
                return;
        }
    }
}
