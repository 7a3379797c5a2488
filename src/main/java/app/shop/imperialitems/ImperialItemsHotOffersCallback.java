/*
 * Forwards a hot-offers result unchanged to ShopPagerFragment with no arguments. The presenter
 * argument goes unused, and a null callback drops the result.
 */
package app.shop.imperialitems;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.c.shop.ShopPagerFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ImperialItemsHotOffersCallback extends AbstractAsyncServiceCallback {
    public ImperialItemsHotOffersCallback(ImperialItemsPresenter presenter, ViewController.Callback callback) {
		super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
		if (callback != null) {
			// No type check is made on the result before it is sent.
			ScreenRequest request = new ScreenRequest<>(ShopPagerFragment.class, entity, null);
			callback.onResult(request);
		}
    }
}
