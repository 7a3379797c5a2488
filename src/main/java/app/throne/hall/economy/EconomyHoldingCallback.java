/*
 * Turns current-holding economy results into requests for the statistics tabs screen and delivers
 * them through the view callback given at construction.
 */
package app.throne.hall.economy;

import java.io.Serializable;

import app.throne.economy.StatisticsTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class EconomyHoldingCallback extends AbstractAsyncServiceCallback {

    /**
     * The parent controller is not stored; only the callback reaches the superclass.
     */
    public EconomyHoldingCallback(EconomyHoldingController parent, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A null callback drops the result. The result itself is passed on without a cast, so a
        // null or any type reaches the request.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest(StatisticsTabsFragment.class, result, null);
            callback.onResult(request);
        }
    }
}
