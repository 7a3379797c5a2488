/*
 * Sends the result to TelviDexCurrentHoldingsView as a TelviDexCurrentHoldingsEntity. It uses the
 * Bundle given at construction as the request's arguments.
 */
package telvidex;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentHoldingsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.telvidex.TelviDexCurrentHoldingsView;

public class TelviDexHoldingsViewCallback extends AbstractAsyncServiceCallback {

    /**
     * Holds the caller's Bundle object itself, not a copy.
     */
    public final Bundle extras;

    public TelviDexHoldingsViewCallback(TelviDexCurrentFragment fragment, ViewController.Callback callback, Bundle args) {
        super(callback);
        extras = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A non-null result of another type throws ClassCastException. callback is used unchecked,
        // so it must be non-null.
        ScreenRequest request = new ScreenRequest<>(TelviDexCurrentHoldingsView.class, (TelviDexCurrentHoldingsEntity) result, extras);
        callback.onResult(request);
    }
}
