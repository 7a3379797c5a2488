/*
 * Controls the TelviDexFragment screen and loads data for one tab at a time. updateView maps a tab
 * index to its TelviDex async service and load method, each bound to a fresh ServiceCallback built
 * with that index. These indexes match the arg_selected_tab values that the TelviDex callbacks
 * send.
 */
package telvidex;

import app.ui.controller.ScreenController;
import app.commandcenter.telvidex2.TelviDexFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.telvidex.TelviDexArmiesAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.telvidex.TelviDexCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.telvidex.TelviDexDetailsAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.telvidex.TelviDexHoldingsAsyncService;

public class TelviDexTabbedFragment extends ScreenController<TelviDexFragment> {

    public TelviDexTabbedFragment() {
        // The screen class passed here matches the controller's generic parameter.
        super(TelviDexFragment.class);
    }

    @Override
    public void updateView(int index) {
        // tabs: 0 current, 1 holdings, 2 armies, 3 details
        switch (index) {
            // An index outside 0 to 3 matches no case, so no service is created and nothing loads.
            case 0:
                AsyncServiceFactory.createAsyncService(TelviDexCurrentAsyncService.class, new ServiceCallback(index)).loadCurrent();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(TelviDexHoldingsAsyncService.class, new ServiceCallback(index)).loadHoldings();
                break;
			case 2:
                AsyncServiceFactory.createAsyncService(TelviDexArmiesAsyncService.class, new ServiceCallback(index)).loadArmies();
                break;
            case 3:
                AsyncServiceFactory.createAsyncService(TelviDexDetailsAsyncService.class, new ServiceCallback(index)).loadArmyDetails();
                break;
        }
    }
}
