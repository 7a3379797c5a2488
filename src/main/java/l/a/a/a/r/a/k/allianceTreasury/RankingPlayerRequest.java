/*
 * Async callback that forwards a treasury ranking result to the AllianceTreasuryController's
 * updateListener, with a Bundle naming the user it concerns.
 */
package l.a.a.a.r.a.k.allianceTreasury;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.controller.alliance.treasury.AllianceTreasuryController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RankingPlayerRequest extends AbstractAsyncServiceCallback {

    public final AllianceTreasuryController controller;
    public final int userId;

    public RankingPlayerRequest(AllianceTreasuryController controller, ViewController.Callback callback, int userId) {
        super(callback);
        this.controller = controller;
        this.userId = userId;
    }
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
            // A new Bundle per result holds only userId, with no other flags, and it is sent
            // whether or not the inherited callback is set.
            Bundle params = new Bundle();
            params.putInt("userId", userId);
            controller.updateListener.onResult(result, params);
    }
}
