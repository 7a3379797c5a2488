package app.spy.callbacks;

import app.missions.details.MissionsTabFragment;
import l.a.a.a.r.c.shop.ShopPagerFragment;
import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public class MissionsParentScreen extends BaseController {

    /**
     * The missions tab this controller serves; set by the tab in initUi.
     */
    public MissionsTabFragment missionsView;

    /**
     * Reloads the missions of the served tab when it is the one on screen.
     */
    public void refresh() {
        MissionsTabFragment.reloadIfVisible(missionsView);
    }

    /**
     * Loads hot offers and opens the shop pager with the result through the view callback.
     */
    @Override
    public void openHotOffersShop() {
        AsyncServiceFactory
                .createAsyncService(ImperialItemsAsyncService.class,
                        new AsyncServiceCallbackForView(callback, ShopPagerFragment.class))
                .loadHotOffers();
    }
}
