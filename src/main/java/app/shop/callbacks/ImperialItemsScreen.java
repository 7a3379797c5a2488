/*
 * Controller that starts loading hot offers from the imperial items service. Results come back
 * through an AsyncServiceCallbackForView tied to ShopPagerFragment and the inherited callback.
 */
package app.shop.callbacks;

import l.a.a.a.r.c.shop.ShopPagerFragment;
import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public class ImperialItemsScreen extends BaseController {

    @Override
    public void openHotOffersShop() {
        // A new service is created on each call, so each call issues its own loadHotOffers
        // request.
        ImperialItemsAsyncService asyncService =
                AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                        new AsyncServiceCallbackForView(callback, ShopPagerFragment.class));
        asyncService.loadHotOffers();
    }
 }
