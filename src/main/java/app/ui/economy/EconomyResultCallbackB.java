/*
 * Packs a service result into an economy screen request without args and hands it to the view
 * callback, or drops it when that callback is null.
 */
package app.ui.economy;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import economy.happiness.EconomyFragment;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class EconomyResultCallbackB extends AbstractAsyncServiceCallback {

    public EconomyResultCallbackB(EconomyDetailsController parent, ViewController.Callback callback) {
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
