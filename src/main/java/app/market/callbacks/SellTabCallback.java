/*
 * Sends a sell-tab result, uncast, to SellTabsFragment together with a Bundle fixed when the
 * callback is created. It drops the result if no view callback was given.
 */
package app.market.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.market.merchant.SellTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SellTabCallback extends AbstractAsyncServiceCallback {

    /**
     * Passed to every ScreenRequest unchanged; nothing here copies or checks it.
     */
    public final Bundle bundle;


    public SellTabCallback(TradeDispatcher controller, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ScreenRequest<Serializable> screenRequest = new ScreenRequest<>(SellTabsFragment.class, result, bundle);
            callback.onResult(screenRequest);
        }
    }
}
