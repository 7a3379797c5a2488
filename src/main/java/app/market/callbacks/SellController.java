/*
 * Controls the market sell screen. Each MarketAsyncSevice it builds sends its results uncast to
 * SellTabsFragment, and the hot offers shop loads through ImperialItemsAsyncService with results
 * aimed at ShopPagerFragment. Restoring state requests the previous sell and saving state the next
 * sell, both on a new service, and the given Bundle is not used.
 */
package app.market.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.market.merchant.SellTabsFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.market.MarketAsyncSevice;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

import l.a.a.a.r.c.shop.ShopPagerFragment;

public class SellController extends BaseController {

    @Override
    public void restoreState(Bundle bundle) {
        getSellService().loadPreviousSell("prev");
    }

    @Override
    public void saveState(Bundle bundle) {
        getSellService().loadNextSell();
    }

    @Override
    public void openHotOffersShop() {

        // The service is created and loadHotOffers is started in one expression; the service
        // object is not kept.
        AsyncServiceFactory.<ImperialItemsAsyncService, AbstractAsyncServiceCallback>createAsyncService(ImperialItemsAsyncService.class,
                new AsyncServiceCallbackForView(callback, ShopPagerFragment.class)).loadHotOffers();
    }

    public final MarketAsyncSevice getSellService() {

        return AsyncServiceFactory.<MarketAsyncSevice, AbstractAsyncServiceCallback>createAsyncService(MarketAsyncSevice.class,
                new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        if (callback != null) {
                            // No Bundle travels with sell results, unlike the Bundle-carrying
                            // SellTabCallback.
                            ScreenRequest<Serializable> screenRequest = new
                                    ScreenRequest<>(SellTabsFragment.class, result, null);
                            callback.onResult(screenRequest);
                        }
                    }
                });
    }
}
