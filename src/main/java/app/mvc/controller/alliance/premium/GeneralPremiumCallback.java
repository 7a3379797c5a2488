/*
 * Turns a finished async service result into a ScreenRequest for PremiumTabsFragment, with no
 * extras, and passes it to the controller callback given at construction; AlliancePremiumLoader
 * uses it for the general premium load.
 */
package app.mvc.controller.alliance.premium;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.alliance.premium.PremiumTabsFragment;

public final class GeneralPremiumCallback extends AbstractAsyncServiceCallback {

    public GeneralPremiumCallback(ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        ScreenRequest request = new ScreenRequest(PremiumTabsFragment.class, result, null);
        callback.onResult(request);
    }
}
