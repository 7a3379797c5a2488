/*
 * Async callback that forwards a treasury result to the DiamondTreasuryController's
 * updateListener, together with a Bundle that names the user it concerns.
 */
package app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class UserTreasuryCallback extends AbstractAsyncServiceCallback {

    public final DiamondTreasuryController treasury;
    /**
     * Copied into the result Bundle under the key userId.
     */
    public final int userId;

    public UserTreasuryCallback(DiamondTreasuryController treasury, ViewController.Callback callback, int userId) {
        super(callback);
        this.treasury = treasury;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A new Bundle is built for each result, holding userId and fromAllianceMembers set to
            // true; TreasuryCallback passes null here instead.
            Bundle params = new Bundle();
            params.putInt("userId", userId);
            params.putBoolean("fromAllianceMembers", true);
            treasury.updateListener.onResult(result, params);
        }
    }
}
