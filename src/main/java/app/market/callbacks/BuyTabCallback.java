/*
 * Shows a buy-tab result on BuyTabsFragment with a Bundle fixed at construction, and skips
 * delivery when no view callback was given.
 */
package app.market.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.market.merchant.BuyTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class BuyTabCallback extends AbstractAsyncServiceCallback {

    public final Bundle bundle;

    public BuyTabCallback(TradeDispatcher merchantTabDispatcher, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result is not cast, so any Serializable the service returns is accepted.
            ScreenRequest<Serializable> screenRequest = new ScreenRequest<>(BuyTabsFragment.class, result, bundle);
            callback.onResult(screenRequest);
        }
    }
}
