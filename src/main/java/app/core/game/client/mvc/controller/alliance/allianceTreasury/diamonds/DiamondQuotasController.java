/*
 * Controller that builds a diamond quotas service whose results open AllianceTreasuryFragment
 * through a ScreenRequest. getQuotasService creates a new service on each call, bound to an
 * anonymous callback constructed with the controller's callback; callers then invoke the load
 * methods on the returned service.
 */
package app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import alliance.treasury.quotas.AllianceTreasuryFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.diamonds.AllianceDiamondsTreasuryQuotasService;

public class DiamondQuotasController extends BaseController {

    public final AllianceDiamondsTreasuryQuotasService getQuotasService() {
        return AsyncServiceFactory.createAsyncService(AllianceDiamondsTreasuryQuotasService.class,
                new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        // Java resolves this name to the anonymous class's inherited field before
                        // the controller's own field; when it is null the result is discarded.
                        if (callback != null) {
                            ScreenRequest request = new ScreenRequest<>(
                                    AllianceTreasuryFragment.class, result, null);
                            callback.onResult(request);
                        }
                    }
                });
    }
}
