/*
 * Delivers a service result uncast to MerchantTabsFragment with no Bundle, and skips delivery when
 * the view callback is null.
 */
package app.market.callbacks;

import java.io.Serializable;

import app.market.merchant.MerchantTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ShopItemsCallback extends AbstractAsyncServiceCallback {

    public ShopItemsCallback(TradeDispatcher merchantTabDispatcher, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Because the result is not cast, any Serializable the service returns reaches the
            // screen.
            ScreenRequest<Serializable> screenRequest = new ScreenRequest<>(MerchantTabsFragment.class,
                    result, null);
            callback.onResult(screenRequest);
        }
    }
}
