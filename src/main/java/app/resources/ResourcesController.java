/*
 * Fills the tabs of ResourcesTabsFragment. updateView picks the async service for the tab and
 * starts its load, and a ServiceCallback carrying the same index receives the result.
 */
package app.resources;

import app.ui.controller.ScreenController;
import l.a.a.a.r.c.resources.ResourcesTabsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.resources.ResourcesAllProvincesAsyncService;
import org.pelrirel.android.v6.mvc.service.resources.ResourcesCurrentProvinceAsyncService;

public class ResourcesController extends ScreenController<ResourcesTabsFragment> {
    public ResourcesController() {
        super(ResourcesTabsFragment.class);
    }

    @Override
    public void updateView(int tabIndex) {
        // Tab 0 is the current province and tab 1 is all provinces; any other index starts
        // nothing. A new service is created on every call.
        switch (tabIndex) {
            case 0:
                AsyncServiceFactory.createAsyncService(ResourcesCurrentProvinceAsyncService.class, new ServiceCallback(tabIndex)).load();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(ResourcesAllProvincesAsyncService.class, new ServiceCallback(tabIndex)).load();
                break;
        }
    }
}
