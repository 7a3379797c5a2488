package app.spy.callbacks;

import l.a.a.a.r.c.shop.ShopPagerFragment;
import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public class MissionsParentScreen extends BaseController {

    /**
     * Loads hot offers and opens the shop pager with the result through the view callback.
     */
    @Override
    public void loadHotOffers2() {
        AsyncServiceFactory
                .createAsyncService(ImperialItemsAsyncService.class,
                        new AsyncServiceCallbackForView(callback, ShopPagerFragment.class))
                .loadHotOffers();
    }
}
