/*
 * Casts an offers result to MyOffersEntity and shows it on MyOffersFragment with no Bundle, when a
 * view callback was given to the constructor.
 */
package app.market.callbacks;

import java.io.Serializable;

import app.market.merchant.MyOffersFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.market.MyOffersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class OffersCallback extends AbstractAsyncServiceCallback {

    public OffersCallback(TradeDispatcher merchantTabDispatcher, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Any result type other than MyOffersEntity throws ClassCastException once the
            // callback check passes.
            ScreenRequest<MyOffersEntity> screenRequest = new
                    ScreenRequest<>(MyOffersFragment.class, (MyOffersEntity) result, null);
            callback.onResult(screenRequest);
        }
    }
}
