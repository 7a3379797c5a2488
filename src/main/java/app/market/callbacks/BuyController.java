/*
 * Controls the market buy screen through a MarketAsyncSevice, and every result from it opens
 * BuyTabsFragment. Restoring state requests the previous buy and saving state requests the next
 * buy. Each of these builds a new service and ignores the given Bundle.
 */
package app.market.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.market.merchant.BuyTabsFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.market.MarketAsyncSevice;

public class BuyController extends BaseController {

    @Override
    public void restoreState(Bundle bundle) {
        getBuyService().loadPreviousBuy("prev");
    }

    @Override
    public void saveState(Bundle bundle) {
        getBuyService().loadNextBuy();
    }

    public final MarketAsyncSevice getBuyService() {

        // The result is passed uncast as Serializable with no Bundle, so any result type the
        // service returns is accepted.
        return AsyncServiceFactory.<MarketAsyncSevice, AbstractAsyncServiceCallback>createAsyncService(MarketAsyncSevice.class,
                new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        if (callback != null) {
                            ScreenRequest<Serializable> screenRequest = new
                                    ScreenRequest<>(BuyTabsFragment.class, result, null);
                            callback.onResult(screenRequest);
                        }
                    }
                });
    }

}
