/*
 * Presenter for FarmsFragment that picks a farms service by tab index and starts its load through
 * AsyncServiceFactory, with a ServiceCallback built with that index.
 */
package app.client.game.ui.screens.controller.population;

import app.ui.controller.ScreenController;
import l.a.a.a.r.c.houses.FarmsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.population.FarmsCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.population.FarmsEmpireAsyncService;

public class FarmsPresenter extends ScreenController<FarmsFragment> {
    public FarmsPresenter() {
        super(FarmsFragment.class);
    }

    // Tab 0 loads the current farms, tab 1 the empire-wide ones.
    @Override
    public void updateView(int i) {
        // Only indexes 0 and 1 start a request; any other value, such as 2 or -1, falls through
        // without loading anything.
        if (i != 0) {
            if (i == 1) {
                AsyncServiceFactory.createAsyncService(FarmsEmpireAsyncService.class, new ServiceCallback(1)).load();
            }
        } else {
            AsyncServiceFactory.createAsyncService(FarmsCurrentAsyncService.class, new ServiceCallback(0)).load();
        }
    }
}
