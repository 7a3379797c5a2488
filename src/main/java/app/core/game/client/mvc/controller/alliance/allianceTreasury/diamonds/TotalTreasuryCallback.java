/*
 * Async callback that wraps a diamond treasury total result in a ScreenRequest for
 * TotalTreasuryFragment and hands it to the inherited UI callback.
 */
package app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import alliance.treasury.quotas.TotalTreasuryFragment;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryTotalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TotalTreasuryCallback extends AbstractAsyncServiceCallback {

    public TotalTreasuryCallback(DiamondTreasuryController treasury, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // When no callback is set, the result is dropped.
        if (callback != null) {
            // The cast needs an AllianceDiamondTreasuryTotalEntity; any other non-null result type
            // throws ClassCastException before anything is sent.
            ScreenRequest request = new ScreenRequest<>(TotalTreasuryFragment.class, (AllianceDiamondTreasuryTotalEntity) result, null);
            callback.onResult(request);
        }
    }
}
