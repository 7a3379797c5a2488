/*
 * Screen controller for AllianceTreasuryFragment whose two tabs are backed by different diamond
 * treasury services. updateView creates a fresh service through AsyncServiceFactory on each call,
 * tagging its ServiceCallback with the tab index so the result returns to the matching tab.
 */
package app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds;

import app.ui.controller.ScreenController;
import alliance.treasury.quotas.AllianceTreasuryFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.diamonds.AllianceDiamondsTreasuryActionsService;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.diamonds.AllianceDiamondsTreasuryQuotasService;

public class DiamondScreenController extends ScreenController<AllianceTreasuryFragment> {

    public DiamondScreenController() {
        super(AllianceTreasuryFragment.class);
    }

    @Override
    public void updateView(int tabIndex) {
        switch (tabIndex) {
            // Tab 0 loads the treasury actions.
            case 0:
                AsyncServiceFactory.createAsyncService(AllianceDiamondsTreasuryActionsService.class,
                        new ServiceCallback(0)).load();
                break;
            // Tab 1 loads the quotas; any other index triggers no load.
            case 1:
                AsyncServiceFactory.createAsyncService(AllianceDiamondsTreasuryQuotasService.class,
                        new ServiceCallback(1)).load();
                break;
        }
    }
}
