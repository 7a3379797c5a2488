/*
 * Opens PremiumTabsFragment with whatever the alliance premium service returned, plus an
 * "IS_IN_ALLIANCE" flag in the bundle. The flag is read from the result only when it is an
 * AlliancePremiumGeneralTabEntity. Any other result, including null, still opens the screen, with
 * the flag set to false.
 */
package premium.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.premium.PremiumTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumGeneralTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AlliancePremiumCallback extends AbstractAsyncServiceCallback {

    public AlliancePremiumCallback(ViewController.Callback callback) {
        super(callback);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            final boolean isInAlliance;
            // instanceof is false for null, so a null result gives false rather than throwing; for
            // example, a general tab entity whose getHasAlliance() is true gives IS_IN_ALLIANCE
            // true.
            if (result instanceof AlliancePremiumGeneralTabEntity) {
                isInAlliance = ((AlliancePremiumGeneralTabEntity) result).getHasAlliance();
            } else {
                isInAlliance = false;
            }
            final Class<PremiumTabsFragment> screen = PremiumTabsFragment.class;
            final String key = "IS_IN_ALLIANCE";
            final Bundle bundle = BundleFactory.withBoolean(key, isInAlliance);
            final ScreenRequest request = new ScreenRequest<>(screen, result, bundle);
            callback.onResult(request);
        }
    }
}
