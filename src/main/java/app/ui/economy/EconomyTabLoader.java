/*
 * Loads the economy screen's tabs from one service: tab 0 fetches taxes and tab 1 fetches
 * happiness, each on a new service whose ServiceCallback records the tab index.
 */
package app.ui.economy;

import app.ui.controller.ScreenController;
import economy.happiness.EconomyFragment;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.economy.EconomyAsyncService;

public class EconomyTabLoader extends ScreenController<EconomyFragment> {

    public EconomyTabLoader() {
        super(EconomyFragment.class);
    }

    @Override
    public void updateView(int index) {
        // Indices other than 0 and 1 trigger no load.
        switch (index) {
            case 0:
                AsyncServiceFactory.createAsyncService(EconomyAsyncService.class,
                        new ServiceCallback(0)).loadTaxes();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(EconomyAsyncService.class,
                        new ServiceCallback(1)).loadHappiness();
                break;
        }
    }

}
