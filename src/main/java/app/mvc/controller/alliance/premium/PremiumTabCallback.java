/*
 * Wraps any async service result in a ScreenRequest targeting PremiumTabsFragment, with no extras,
 * and forwards it to the controller callback given to the constructor; it behaves the same as
 * GeneralPremiumCallback.
 */
package app.mvc.controller.alliance.premium;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.alliance.premium.PremiumTabsFragment;

public final class PremiumTabCallback extends AbstractAsyncServiceCallback {

    public PremiumTabCallback(ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        ScreenRequest request = new ScreenRequest(PremiumTabsFragment.class, result, null);
        callback.onResult(request);
    }
}
