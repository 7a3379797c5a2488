/*
 * Starts loading the general alliance premium data. Each call builds a new
 * AlliancePremiumAsyncService with an AlliancePremiumCallback, which forwards the result to this
 * controller's view callback as a PremiumTabsFragment request.
 */
package premium.callback;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.alliancepremium.AlliancePremiumAsyncService;

public final class AlliancePremiumService extends BaseController {
    public final void loadAlliancePremium() {
        final Class<AlliancePremiumAsyncService> clazz = AlliancePremiumAsyncService.class;
        final AlliancePremiumCallback callback = new AlliancePremiumCallback(this.callback);
        final AlliancePremiumAsyncService service = AsyncServiceFactory.createAsyncService(clazz, callback);
        int currentStoreId = ReleaseConfigurations.defaultIndex;
        // The payment provider id comes from a fixed ReleaseConfigurations.Store constant.
        service.loadGeneralAlliancePremium(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC
                .getPaymentProviderId());
    }
}
