/*
 * Turns a finished alliance-members request into a request to open the alliance overview screen
 * and passes it to the view callback. The arguments always hold the alliance ID. When the result
 * is an AllianceMembersEntity, they also hold its name and whether it is the player's own
 * alliance.
 */
package app.service.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.alliance.overview.AllianceOverviewFragment;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceMembersCallback extends AbstractAsyncServiceCallback {

    public final int allianceId;

    public AllianceMembersCallback(NeutralCastleController owner, ViewController.Callback callback, int allianceId) {
        super(callback);
        this.allianceId = allianceId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Bundle args = new Bundle();
            args.putInt("alliance_id", allianceId);
            // A null or differently typed result still opens the screen, with only alliance_id in
            // its arguments.
            if (result != null && result instanceof AllianceMembersEntity) {
                AllianceMembersEntity entity = (AllianceMembersEntity) result;
                args.putString("alliance_name", entity.getAllianceName());
                args.putBoolean("isAlly", entity.isMyAlliance());
            }
            ScreenRequest request = new ScreenRequest<>(AllianceOverviewFragment.class, result, args);
            callback.onResult(request);
        }
    }
}
