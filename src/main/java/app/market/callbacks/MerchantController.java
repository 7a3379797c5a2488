/*
 * Drives the merchant screen. Every MerchantAsyncService it builds shows its results on
 * MerchantTabsFragment, while the hot offers shop loads through a separate
 * ImperialItemsAsyncService whose results go to ShopPagerFragment. Restoring state loads the
 * previous page and saving state loads the next. Each of these runs on a newly built service that
 * carries the given Bundle into the screen request.
 */
package app.market.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.market.merchant.MerchantTabsFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.market.MerchantAsyncService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

import l.a.a.a.r.c.shop.ShopPagerFragment;

public class MerchantController extends BaseController {

    /**
     * The Bundle is captured by the anonymous callback and placed in every request that service
     * produces; null is allowed, and the no-argument overload passes it.
     */
    public final MerchantAsyncService getMerchantService(Bundle bundle) {

        return AsyncServiceFactory.<MerchantAsyncService, AbstractAsyncServiceCallback>createAsyncService(MerchantAsyncService.class,
                new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        if (callback != null) {
                            ScreenRequest<Serializable> screenRequest = new
                                    ScreenRequest<>(MerchantTabsFragment.class, result, bundle);
                            callback.onResult(screenRequest);
                        }
                    }
                });
    }

    public final MerchantAsyncService getMerchantService() {
        return getMerchantService(null);
    }

    @Override
    public void restoreState(Bundle bundle) {
        getMerchantService(bundle).loadPrevious("prev");
    }

    @Override
    public void saveState(Bundle bundle) {
        getMerchantService(bundle).loadNext();
    }

    @Override
    public void openHotOffersShop() {

        // The shop target is given to AsyncServiceCallbackForView as a class, not built into an
        // anonymous callback.
        AsyncServiceFactory.<ImperialItemsAsyncService, AbstractAsyncServiceCallback>createAsyncService(ImperialItemsAsyncService.class,
                new AsyncServiceCallbackForView(callback, ShopPagerFragment.class)).loadHotOffers();
    }
}
