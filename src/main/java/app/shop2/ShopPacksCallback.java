/*
 * Service callback that hands a loaded pack list to BlackMarketHostFragment as its screen data.
 */
package app.shop2;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.blackmarket.ui.BlackMarketHostFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ShopPacksCallback extends AbstractAsyncServiceCallback {

    public ShopPacksCallback(ShopPurchaseHandler presenter, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // The callback must be set for anything to happen; the entity itself is not checked, so
        // null reaches the fragment too.
        if (callback != null) {
            //noinspection unchecked
            ScreenRequest screenRequest =
                    new ScreenRequest<>(BlackMarketHostFragment.class, entity, null);
            callback.onResult(screenRequest);
        }
    }
}
