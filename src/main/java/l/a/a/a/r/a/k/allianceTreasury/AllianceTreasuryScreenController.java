/*
 * Screen controller for AllianceTreasuryTabsFragment whose tabs make different calls on the same
 * treasury service. Each updateView call creates a fresh AllianceTreasuryAsyncService through
 * AsyncServiceFactory, with a ServiceCallback tagged by the tab index so the result returns to
 * that tab.
 */
package l.a.a.a.r.a.k.allianceTreasury;

import app.ui.controller.ScreenController;
import app.alliance.treasury2.AllianceTreasuryTabsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.AllianceTreasuryAsyncService;

public class AllianceTreasuryScreenController extends ScreenController<AllianceTreasuryTabsFragment> {

    public AllianceTreasuryScreenController() {
        super(AllianceTreasuryTabsFragment.class);
    }

    @Override
    public void updateView(int tabIndex) {
        switch (tabIndex) {
            // Tab 0 loads the donate view.
            case 0:
                AsyncServiceFactory.createAsyncService(AllianceTreasuryAsyncService.class,
                        new ServiceCallback(0)).loadDonate();
                break;
            // Tab 1 loads all donations; any other index sends no request.
            case 1:
                AsyncServiceFactory.createAsyncService(AllianceTreasuryAsyncService.class,
                        new ServiceCallback(1)).loadAllDonations();
                break;
        }
    }
}
