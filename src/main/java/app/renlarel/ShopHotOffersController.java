/*
 * Starts a load of the hot offers list through ImperialItemsAsyncService. The result goes to a
 * generic view callback aimed at ShopPagerFragment, not through a callback class of its own.
 */
package app.renlarel;

import l.a.a.a.r.c.shop.ShopPagerFragment;
import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public class ShopHotOffersController extends BaseController {
    @Override
    public void openHotOffersShop() {
        // The callback passed in is this controller's view callback, so the result reaches
        // whichever view set it.
        ImperialItemsAsyncService imperialItemsAsyncService = AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                new AsyncServiceCallbackForView(callback, ShopPagerFragment.class));
        imperialItemsAsyncService.loadHotOffers();
    }
}
