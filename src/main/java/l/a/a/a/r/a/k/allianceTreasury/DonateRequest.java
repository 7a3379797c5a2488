/*
 * Async callback that wraps a treasury service result in a ScreenRequest for
 * AllianceTreasuryTabsFragment and passes it to the inherited UI callback.
 */
package l.a.a.a.r.a.k.allianceTreasury;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.alliance.treasury2.AllianceTreasuryTabsFragment;

import org.pelrirel.android.v6.mvc.controller.alliance.treasury.AllianceTreasuryController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DonateRequest extends AbstractAsyncServiceCallback {

    public DonateRequest(AllianceTreasuryController treasury, ViewController.Callback callback) {
        super(callback);
    }
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
            // When no callback is set the result is dropped; otherwise the result goes into the
            // request uncast, with a null third argument.
            if (callback != null) {
                ScreenRequest request = new ScreenRequest<>(AllianceTreasuryTabsFragment.class, result, null);
                callback.onResult(request);
            }
    }
}
