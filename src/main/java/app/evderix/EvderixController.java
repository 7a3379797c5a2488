/*
 * Loads the data for one tab of the EvderixPurchaseTabsFragment screen: updateView starts an async
 * EvderixAsyncService request, and a ServiceCallback built with the same tab index receives its
 * result.
 */
package app.evderix;

import app.ui.controller.ScreenController;
import app.evderix.purchase.EvderixPurchaseTabsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.evderix.EvderixAsyncService;

public class EvderixController extends ScreenController<EvderixPurchaseTabsFragment> {
    public EvderixController() {
        super(EvderixPurchaseTabsFragment.class);
    }

    @Override
    public void updateView(int tabIndex) {
        // Index 0 loads purchase data and index 1 loads upgrade data; any other index starts no
        // request. A new service is created on every call.
        switch (tabIndex) {
            case 0:
                AsyncServiceFactory.createAsyncService(EvderixAsyncService.class, new ServiceCallback(tabIndex)).loadPurchase();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(EvderixAsyncService.class, new ServiceCallback(tabIndex)).loadUpgrade();
                break;
        }
    }
}
