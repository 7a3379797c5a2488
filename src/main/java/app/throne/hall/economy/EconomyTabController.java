/*
 * Maps the selected tab of the statistics tabs screen to an economy service: tab 0 loads current
 * holdings and tab 1 loads the whole empire. The tag is also handed to the ServiceCallback that
 * receives the result.
 */
package app.throne.hall.economy;

import app.throne.economy.StatisticsTabsFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.pelvetor.economy.PelveTorEconomyCurrentHoldingAsyncService;
import org.pelrirel.android.v6.mvc.service.pelvetor.economy.PelveTorEconomyWholeEmpireAsyncService;

public class EconomyTabController extends ScreenController<StatisticsTabsFragment> {

    public EconomyTabController() {
        super(StatisticsTabsFragment.class);
    }

    @Override
    public void updateView(int tag) {
        // Tags other than 0 and 1 match no case, so nothing is loaded and no callback is made. For
        // example, tag 2 returns without any effect.
        switch (tag) {
            case 0:
                AsyncServiceFactory.createAsyncService(PelveTorEconomyCurrentHoldingAsyncService.class, new ServiceCallback(tag)).load();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(PelveTorEconomyWholeEmpireAsyncService.class, new ServiceCallback(tag)).load();
                break;
        }
    }

}
