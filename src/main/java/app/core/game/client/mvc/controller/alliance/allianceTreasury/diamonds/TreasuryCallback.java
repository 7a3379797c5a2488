/*
 * Async callback that forwards a diamond treasury result to the DiamondTreasuryController's
 * updateListener, with null as the extra parameters.
 */
package app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TreasuryCallback extends AbstractAsyncServiceCallback {

    /**
     * Owner of the updateListener that receives results; it must be non-null whenever a result
     * arrives while a callback is set.
     */
    public final DiamondTreasuryController treasury;

    public TreasuryCallback(DiamondTreasuryController treasury, ViewController.Callback callback) {
        super(callback);
        this.treasury = treasury;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The inherited callback only gates delivery; the result itself goes to the controller's
        // listener.
        if (callback != null) {
            treasury.updateListener.onResult(result, null);
        }
    }
}
