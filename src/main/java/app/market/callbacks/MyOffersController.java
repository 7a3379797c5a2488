/*
 * Controls the my-offers screen through MyOffersAsyncService, whose results are cast to
 * MyOffersEntity and shown on MyOffersFragment. Restoring state asks for the previous offer and
 * saving state asks for the next one, each on a newly built service. The Bundle argument is not
 * read.
 */
package app.market.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.market.merchant.MyOffersFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;

import org.pelrirel.android.v6.mvc.entity.market.MyOffersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.market.MyOffersAsyncService;

public class MyOffersController extends BaseController {

    @Override
    public void restoreState(Bundle bundle) {
        getOffersService().loadPreviousOffer("prev");
    }

    @Override
    public void saveState(Bundle bundle) {
        getOffersService().loadNextOffer();
    }

    /**
     * Returns the service without starting a request, so callers pick the load; every call creates
     * a new service and callback.
     */
    public final MyOffersAsyncService getOffersService() {
        return AsyncServiceFactory.<MyOffersAsyncService, AbstractAsyncServiceCallback>createAsyncService
                (MyOffersAsyncService.class, new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        // With no callback, the offers result is dropped.
                        if (callback != null) {
                            ScreenRequest<MyOffersEntity> screenRequest = new
                                    ScreenRequest<>(MyOffersFragment.class, (MyOffersEntity) result, null);
                            callback.onResult(screenRequest);
                        }
                    }
                });
    }
}
