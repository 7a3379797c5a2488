/*
 * Requests the general alliance premium data. The result reaches the inherited controller
 * callback, by way of GeneralPremiumCallback, as a screen request for PremiumTabsFragment.
 */
package app.mvc.controller.alliance.premium;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.alliancepremium.AlliancePremiumAsyncService;

import app.ui.controller.BaseController;

public final class AlliancePremiumLoader extends BaseController {

    public AlliancePremiumLoader() {
    }

    public final void loadGeneralPremium() {
        AlliancePremiumAsyncService service = AsyncServiceFactory.createAsyncService(AlliancePremiumAsyncService.class,
                new GeneralPremiumCallback(callback));
        // The payment provider id comes from one fixed store entry, so each call here asks for the
        // same provider.
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        service.loadGeneralAlliancePremium(store.getPaymentProviderId());
    }
}
