/*
 * Starts ImperialItemsAsyncService calls, each with its own anonymous callback. Loaded regular
 * items go to updateListener together with a Bundle naming their sub tab, while a purchase result
 * is wrapped in a ShopPagerFragment request for the view callback. Both methods return at once,
 * and results arrive later through these callbacks.
 */
package app.shop.imperialitems;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import l.a.a.a.r.c.shop.ShopPagerFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public class ImperialItemsPresenter extends BaseController {

    /**
     * subTab is used twice: it picks what to load and is stored under "subtab" in the Bundle sent
     * with the result.
     */
    public void loadRegularItems(final String subTab) {
        AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new AbstractAsyncServiceCallback(callback) {

            @Override
            public <E extends Serializable> void onServiceResult(E entity) {
                // The check is on callback, yet the result goes to updateListener.
                if (callback != null) {
                    Bundle args = new Bundle();
                    // The fragment reads the sub tab back from this key, for example "battle".
                    args.putString("subtab", subTab);
                    updateListener.onResult(entity, args);
                }
            }
        }).loadRegular(subTab);
    }

    /**
     * All four values go unchanged to the service; nothing here checks them.
     */
    public void buyRegularItem(String itemCategory, int itemId, int buyCount, int gold) {
        AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E entity) {
                if (callback != null) {
                    ScreenRequest request = new ScreenRequest<>(ShopPagerFragment.class, entity, null);
                    // The result is not cast, so any purchase response reaches ShopPagerFragment
                    // unchanged.
                    callback.onResult(request);
                }
            }
        }).buyRegularItem(itemCategory, itemId, buyCount, gold);
    }
}
