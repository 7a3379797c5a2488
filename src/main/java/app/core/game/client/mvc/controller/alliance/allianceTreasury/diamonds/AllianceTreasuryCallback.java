/*
 * Async callback that wraps a treasury service result in a ScreenRequest for
 * AllianceTreasuryFragment and passes it to the inherited UI callback.
 */
package app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import alliance.treasury.quotas.AllianceTreasuryFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceTreasuryCallback extends AbstractAsyncServiceCallback {

    public AllianceTreasuryCallback(DiamondTreasuryController treasury, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result goes into the request without a cast, and the third argument is null;
            // with no callback the result is dropped.
            ScreenRequest request = new ScreenRequest<>(AllianceTreasuryFragment.class, result, null);
            callback.onResult(request);
        }
    }
}
