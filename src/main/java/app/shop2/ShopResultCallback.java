/*
 * Service callback that wraps a shop service result in a ScreenRequest for BlackMarketHostFragment
 * and sends it through onResult.
 */
package app.shop2;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.blackmarket.ui.BlackMarketHostFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ShopResultCallback extends AbstractAsyncServiceCallback {

    public ShopResultCallback(ShopPurchaseHandler presenter, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // A missing callback silently drops the result; otherwise the entity, null or not, becomes
        // the host fragment's data.
        if (callback != null) {
            //noinspection unchecked
            ScreenRequest screenRequest =
                    new ScreenRequest<>(BlackMarketHostFragment.class, entity, null);
            callback.onResult(screenRequest);
        }
    }
}
