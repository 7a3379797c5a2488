/*
 * Controller for ShopPagerFragment that starts an ImperialItemsAsyncService load whose kind
 * depends on the selected tab position. Each load reports through a ServiceCallback made with that
 * same position.
 */
package app.shop.imperialitems;

import app.ui.controller.ScreenController;
import l.a.a.a.r.c.shop.ShopPagerFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public class ImperialItemsLoader extends ScreenController<ShopPagerFragment> {

    public ImperialItemsLoader() {
        super(ShopPagerFragment.class);
    }

	@Override
    public void updateView(int position) {
        // 0: hot offers, 1: regular items of the "battle" sub tab
        switch (position) {
            // The ServiceCallback is tagged with this position so the result can be matched to its
            // tab.
            case 0: {
                AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new ServiceCallback(0)).loadHotOffers();
                break;
            }
            // The sub tab name is hard-coded here; other sub tabs go through
            // ImperialItemsPresenter.loadRegularItems.
            case 1: {
				AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new ServiceCallback(1)).loadRegular("battle");
                break;
            }
        }
    }
}
