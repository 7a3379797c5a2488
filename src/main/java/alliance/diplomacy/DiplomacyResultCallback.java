/*
 * Wraps a service result of any type in a screen request for AllianceDiplomacyPageFragment with no
 * bundle and sends it through the stored callback.
 */
package alliance.diplomacy;

import java.io.Serializable;

import app.alliance.diplomacy2.AllianceDiplomacyPageFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DiplomacyResultCallback extends AbstractAsyncServiceCallback {
    public DiplomacyResultCallback(AllianceDiplomacyPage allianceDiplomacyPage, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A null callback drops the result without building a request.
        if (this.callback != null) {
            ScreenRequest request = new ScreenRequest<>(AllianceDiplomacyPageFragment.class, result, null);
            this.callback.onResult(request);
        }
    }
}
