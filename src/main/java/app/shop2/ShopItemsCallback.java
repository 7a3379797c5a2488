/*
 * Service callback that shows BlackMarketHostFragment with the loaded shop items, passing the
 * entity as is.
 */
package app.shop2;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.blackmarket.ui.BlackMarketHostFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ShopItemsCallback extends AbstractAsyncServiceCallback {

    public ShopItemsCallback(ShopPurchaseHandler presenter, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Without a callback the answer is discarded; a null entity is still wrapped and sent,
        // since only the callback is checked.
        if (callback != null) {
            //noinspection unchecked
            ScreenRequest screenRequest =
                    new ScreenRequest<>(BlackMarketHostFragment.class, entity, null);
            callback.onResult(screenRequest);
        }
    }
}
