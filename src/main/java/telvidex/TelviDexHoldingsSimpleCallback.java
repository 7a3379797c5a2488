/*
 * Opens TelviDexFragment on tab 1 for every holdings paging result. It passes the result unchanged
 * and skips it only when no callback is set.
 */
package telvidex;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.commandcenter.telvidex2.TelviDexFragment;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TelviDexHoldingsSimpleCallback extends AbstractAsyncServiceCallback {

    public TelviDexHoldingsSimpleCallback(TelviDexHoldingsFragment fragment, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // No blocking-message check or cast happens here, unlike TelviDexHoldingsCallback, so
            // any result type is forwarded.
            Bundle args = BundleFactory.createIntBundle("arg_selected_tab", 1);
            ScreenRequest request = new ScreenRequest<>(TelviDexFragment.class, result, args);
            callback.onResult(request);
        }
    }
}
