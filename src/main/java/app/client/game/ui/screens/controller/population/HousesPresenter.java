/*
 * Presenter for HousesTabFragment that selects a houses service by tab index and starts its load
 * via AsyncServiceFactory, with a ServiceCallback constructed with that same index.
 */
package app.client.game.ui.screens.controller.population;

import app.ui.controller.ScreenController;
import l.a.a.a.r.c.houses.HousesTabFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.population.HousesCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.population.HousesEmpireAsyncService;

public class HousesPresenter extends ScreenController<HousesTabFragment> {
    public HousesPresenter() {
        super(HousesTabFragment.class);
    }

    // Tab 0 loads the current houses, tab 1 the empire-wide ones.
    @Override
    public void updateView(int i) {
        // Only indexes 0 and 1 issue a load; any other value, for example 2 or -1, leaves the view
        // without a request.
        if (i != 0) {
            if (i == 1) {
                AsyncServiceFactory.createAsyncService(HousesEmpireAsyncService.class, new ServiceCallback(1)).load();
            }
        } else {
            AsyncServiceFactory.createAsyncService(HousesCurrentAsyncService.class, new ServiceCallback(0)).load();
        }
    }
}
