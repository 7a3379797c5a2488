/*
 * Maps a sell-screen tab index to a sale request on a new MarketAsyncSevice, paired with a
 * ServiceCallback built from the same index.
 */
package app.market.callbacks;

import app.market.merchant.SellTabsFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.market.MarketAsyncSevice;

public class SellTabDispatcher extends ScreenController<SellTabsFragment> {

    /**
     * Only builds the service; the product id goes to the ServiceCallback, not to the sell call.
     */
    public final MarketAsyncSevice createSellService(int productId) {
        return AsyncServiceFactory.<MarketAsyncSevice, ServiceCallback>createAsyncService
                (MarketAsyncSevice.class, new ServiceCallback(productId));
    }

    public SellTabDispatcher() {
        super(SellTabsFragment.class);
    }

    @Override
    public void updateView(int data) {
        // the resource sent to the service is the tab index plus one
        switch (data) {
            // For example, data 2 builds ServiceCallback(2) and calls sell(3); values outside 0 to
            // 2 start no sale.
            case 0:
                createSellService(0).sell(1);
                break;
            case 1:
                createSellService(1).sell(2);
                break;
            case 2:
                createSellService(2).sell(3);
                break;
        }
    }
}
