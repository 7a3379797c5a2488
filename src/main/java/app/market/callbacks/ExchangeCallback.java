/*
 * Casts an exchange service result to ExchangeEntity and sends it to ExchangeFragment with no
 * Bundle. It does nothing when no view callback was given.
 */
package app.market.callbacks;

import java.io.Serializable;

import app.market.merchant.ExchangeFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.market.ExchangeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ExchangeCallback extends AbstractAsyncServiceCallback {

    public ExchangeCallback(ExchangeLoader controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A result of any other type throws ClassCastException here.
            ExchangeEntity exchangeEntity = (ExchangeEntity) result;
            ScreenRequest<ExchangeEntity> screenRequest = new ScreenRequest<>(ExchangeFragment.class, exchangeEntity, null);
            callback.onResult(screenRequest);
        }

    }
}
