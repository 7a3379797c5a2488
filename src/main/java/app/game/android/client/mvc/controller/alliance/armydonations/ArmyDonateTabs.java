/*
 * Loads the content of each HoldingArmyTabs tab. Each tab index starts its own async service, and
 * the result comes back through a ServiceCallback tagged with that same index, so it reaches the
 * tab that asked for it.
 */
package app.game.android.client.mvc.controller.alliance.armydonations;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.donate.QuaneRaAsyncService;
import org.pelrirel.android.v6.mvc.service.pelvetor.army.PelveTorArmyAsyncService;

import app.ui.controller.ScreenController;
import alliance.armydonations.HoldingArmyTabs;

public class ArmyDonateTabs extends ScreenController<HoldingArmyTabs> {

    /**
     * Read when tab 1 updates and passed to the donate service, so set it before that tab is
     * shown.
     */
    public String armyId;

    public ArmyDonateTabs() {
        super(HoldingArmyTabs.class);
    }

    @Override
    public void updateView(int index) {
        // Any index other than 0 or 1 starts no request.
        switch (index) {
            case 0:
                PelveTorArmyAsyncService holdingService = AsyncServiceFactory.createAsyncService(PelveTorArmyAsyncService.class, new ServiceCallback(0));
                holdingService.loadTabs();
                break;
            case 1:
                QuaneRaAsyncService donateService = AsyncServiceFactory.createAsyncService(QuaneRaAsyncService.class, new ServiceCallback(1));
                donateService.load(armyId);
                break;
        }
    }
}
