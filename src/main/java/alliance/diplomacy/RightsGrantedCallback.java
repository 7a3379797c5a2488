/*
 * Opens AllianceDiplomacyPageFragment with a service result and a has_rights flag that is set
 * without looking at the result.
 */
package alliance.diplomacy;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.diplomacy2.AllianceDiplomacyPageFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RightsGrantedCallback extends AbstractAsyncServiceCallback {
    public RightsGrantedCallback(AllianceSubPage allianceSubPage, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // has_rights is always true here, unlike DiplomacyCurrentCallback, which reads it from
            // the entity; a null callback sends nothing.
            Bundle bundle = BundleFactory.createBooleanBundle("has_rights", true);
            ScreenRequest request = new ScreenRequest<>(AllianceDiplomacyPageFragment.class, result, bundle);
            this.callback.onResult(request);
        }
    }
}
