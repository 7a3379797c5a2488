/*
 * Fills the AllianceArmyTabs tabs by starting one async service per tab and routing its result
 * through a ServiceCallback that carries the tab index. Tab 0 loads the army holding tabs, and tab
 * 1 loads the alliance's army donations; unlike ArmyDonateTabs, neither tab needs an army id.
 */
package app.game.android.client.mvc.controller.alliance.armydonations;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.armydonations.AllianceArmyDonationsAsyncService;
import org.pelrirel.android.v6.mvc.service.pelvetor.army.PelveTorArmyAsyncService;

import app.ui.controller.ScreenController;
import alliance.armydonations.AllianceArmyTabs;

public class ArmyDonationsTabs extends ScreenController<AllianceArmyTabs> {

    public ArmyDonationsTabs() {
        super(AllianceArmyTabs.class);
    }

    @Override
    public void updateView(int index) {
        // Any other index starts no request and leaves that tab unchanged.
        switch (index) {
            case 0:
                PelveTorArmyAsyncService holdingService = AsyncServiceFactory.createAsyncService(PelveTorArmyAsyncService.class, new ServiceCallback(0));
                holdingService.loadTabs();
                break;
            case 1:
                AllianceArmyDonationsAsyncService armyDonationsService = AsyncServiceFactory.createAsyncService(AllianceArmyDonationsAsyncService.class, new ServiceCallback(1));
                armyDonationsService.loadArmyDonations();
                break;
        }
    }
}
