/*
 * Loads each PremiumTabsFragment tab on demand. updateView picks a service call from the tab index
 * and the IS_IN_ALLIANCE argument. createPremiumService binds each new service to a
 * ServiceCallback for that index, so every result lands in the tab that requested it.
 */
package app.mvc.controller.alliance.premium;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.alliancepremium.AlliancePremiumAsyncService;

import app.ui.controller.ScreenController;
import app.alliance.premium.PremiumTabsFragment;

public final class AlliancePremiumTabs extends ScreenController<PremiumTabsFragment> {

    public AlliancePremiumTabs() {
        super(PremiumTabsFragment.class);
    }

    /**
     * @see ScreenController#updateView(int)
     */
    @Override
    public void updateView(int index) {
        // Tabs 0 and 2 both take their payment provider id from this single fixed store entry.
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        // Outside an alliance, tab 2 shows the rewards
        if (!arguments.getBoolean("IS_IN_ALLIANCE") && index == 2) {
            // Example: outside an alliance, index 2 loads rewards and returns before the switch,
            // so the donate case is never reached. Inside an alliance, index 2 loads the donate
            // tab instead.
            createPremiumService(index).loadRewardsTab();
            return;
        }
        // Indexes outside 0 to 3 start no request.
        switch (index) {
            case 0:
                AlliancePremiumAsyncService premiumAsyncService = createPremiumService(index);
                premiumAsyncService.loadGeneralAlliancePremium(store.getPaymentProviderId());
                break;
            case 1:
                createPremiumService(index).loadBonusesTab();
                break;
            case 2:
                createPremiumService(index).loadDonateTab(store.getPaymentProviderId());
                break;
            case 3:
                createPremiumService(index).loadRewardsTab();
                break;
        }
    }

    /**
     * Each call creates a new service whose callback carries targetIndex. The factory result is
     * held as AsyncService here, so it is cast back to AlliancePremiumAsyncService.
     */
    public final AlliancePremiumAsyncService createPremiumService(int targetIndex) {
        AsyncService service = AsyncServiceFactory.createAsyncService(AlliancePremiumAsyncService.class, new ServiceCallback(targetIndex));
        return (AlliancePremiumAsyncService) service;
    }
}
