/*
 * Campaign screen controller that drives CampaingAsyncService. Restoring state calls loadPrevious
 * with "prev" and saving state calls loadNext. Either result is shown as CampaignFragment through
 * the callback built in createCampaignService.
 */
package app.ui.campaign;

import android.os.Bundle;

import java.io.Serializable;

import app.campaign.view.CampaignFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.campaign.CampaingAsyncService;

public class CampaignScreen extends BaseController {

    @Override
    public void restoreState(Bundle bundle) {
        // A new service and callback are built on each call, so restoreState and saveState share
        // no service object.
        final CampaingAsyncService asyncService = createCampaignService();
        asyncService.loadPrevious("prev");
    }

    @Override
    public void saveState(Bundle bundle) {
        final CampaingAsyncService asyncService = createCampaignService();
        asyncService.loadNext();
    }

    /**
     * Builds a CampaingAsyncService whose callback casts each result to AttackEntity and wraps it
     * in a ScreenRequest for CampaignFragment with no extras. When there is no view callback, the
     * result is ignored.
     */
    public CampaingAsyncService createCampaignService() {
        return AsyncServiceFactory.createAsyncService(CampaingAsyncService.class,
                new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E entity) {
                        if (callback != null) {
                            ScreenRequest screenRequest = new ScreenRequest(
                                    CampaignFragment.class,
                                    (AttackEntity)entity, null);
                            callback.onResult(screenRequest);
                        }
                    }
                });
    }
}
