/*
 * Presenter for ForgeFragment that turns a tab index into one crafting load request, each time
 * building a fresh CraftingAsyncService through AsyncServiceFactory with a ServiceCallback
 * constructed with the same index.
 */
package app.client.game.ui.screens.controller.crafting;

import app.ui.controller.ScreenController;
import app.crafting.relic.ForgeFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.crafting.CraftingAsyncService;

public class CraftingPresenter extends ScreenController<ForgeFragment> {
    public CraftingPresenter() {
        super(ForgeFragment.class);
    }

    // Loads the data of the tab with the given index.
    @Override
    public void updateView(int i) {
        // Index 0 calls loadCrafing, 1 calls loadSlots and 2 calls loadScrap; any other value,
        // such as 3 or -1, starts no request.
        if (i != 0) {
            if (i == 1) {
                AsyncServiceFactory.createAsyncService(CraftingAsyncService.class, new ServiceCallback(1)).loadSlots();
            } else if (i == 2) {
                AsyncServiceFactory.createAsyncService(CraftingAsyncService.class, new ServiceCallback(2)).loadScrap();
            }
        } else {
            AsyncServiceFactory.createAsyncService(CraftingAsyncService.class, new ServiceCallback(0)).loadCrafing();
        }
    }
}
