/*
 * Opens AllianceDiplomacyPageFragment with a service result and a selected-tab argument fixed at
 * 1.
 */
package alliance.diplomacy;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.diplomacy2.AllianceDiplomacyPageFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TabSelectCallback extends AbstractAsyncServiceCallback {
    public TabSelectCallback(AllianceSubPage allianceSubPage, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // 1 is the same position that AllianceDiplomacyTabPage.updateView maps to
            // loadReceivedSent(true); nothing is sent when the callback is null.
            Bundle bundle = BundleFactory.createIntBundle("arg_selected_tab", 1);
            ScreenRequest request = new ScreenRequest<>(AllianceDiplomacyPageFragment.class, result, bundle);
            this.callback.onResult(request);
        }
    }
}
