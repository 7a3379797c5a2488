/*
 * Wraps a service result into a request for the economy screen with no args and sends it to the
 * view callback; when no callback is attached the result is discarded.
 */
package app.ui.economy;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import economy.happiness.EconomyFragment;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class EconomyResultCallback extends AbstractAsyncServiceCallback {

    public EconomyResultCallback(EconomyDetailsController parent, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(EconomyFragment.class, result, null);
            callback.onResult(request);
        }
    }
}
