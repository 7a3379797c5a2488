/*
 * Shows a war's battles. The async result is cast to WarBattlesEntity and sent as a ScreenRequest
 * for WarBattlesView, with the war id from construction in the extras under "war_id".
 */
package l.a.a.a.r.a.k.wars;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.wars.WarBattlesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import alliance.wars.WarBattlesView;

public class WarBattlesCallback extends AbstractAsyncServiceCallback {

    public final int warId;

    public WarBattlesCallback(TorteTixScreen torteTixScreen, ViewController.Callback callback, int warId) {
        super(callback);
        this.warId = warId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        Bundle extra = new Bundle();
        extra.putInt("war_id", warId);
        if (callback != null) {
            // The result must be a WarBattlesEntity or null, otherwise this cast throws
            // ClassCastException.
            ScreenRequest screenRequest = new ScreenRequest(WarBattlesView.class, (WarBattlesEntity) result, extra);
            callback.onResult(screenRequest);
        }
    }
}
