/*
 * Maps a buy-screen tab index to a purchase request on a new MarketAsyncSevice, paired with a
 * ServiceCallback built from the same index.
 */
package app.market.callbacks;

import app.market.merchant.BuyTabsFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.market.MarketAsyncSevice;

public class BuyTabDispatcher extends ScreenController<BuyTabsFragment> {

    /**
     * Builds the service without starting a request; the product id goes only to the
     * ServiceCallback.
     */
    public final MarketAsyncSevice createBuyService(int productId) {
        return AsyncServiceFactory.<MarketAsyncSevice, ServiceCallback>createAsyncService
                (MarketAsyncSevice.class, new ServiceCallback(productId));
    }

    public BuyTabDispatcher() {
        super(BuyTabsFragment.class);
    }

    @Override
    public void updateView(int data) {
        // the resource sent to the service is the tab index plus one
        switch (data) {
            // For example, data 1 creates a service with ServiceCallback(1) and calls buy(2); any
            // value outside 0 to 2 starts nothing.
            case 0:
                createBuyService(0).buy(1);
                break;
            case 1:
                createBuyService(1).buy(2);
                break;
            case 2:
                createBuyService(2).buy(3);
                break;
        }
    }
}
