/*
 * Async callback that wraps a diamond log service result in a ScreenRequest for DiamondLogFragment
 * and hands that request to the inherited UI callback.
 */
package app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import alliance.treasury.quotas.DiamondLogFragment;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryDiamondLogEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DiamondLogCallback extends AbstractAsyncServiceCallback {

    public DiamondLogCallback(DiamondTreasuryController treasury, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // When no callback is set, the result is dropped and no request is built.
        if (callback != null) {
            // The cast needs the result to be an AllianceDiamondTreasuryDiamondLogEntity; any
            // other non-null type throws ClassCastException here.
            ScreenRequest request = new ScreenRequest<>(DiamondLogFragment.class, (AllianceDiamondTreasuryDiamondLogEntity) result, null);
            callback.onResult(request);
        }
    }
}
