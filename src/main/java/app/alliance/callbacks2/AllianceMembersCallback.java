/*
 * Turns an alliance members result into a request to open the alliance overview screen. The
 * request always carries the alliance id. When the result is an AllianceMembersEntity, it also
 * carries the alliance name and whether the alliance is the player's own.
 */
package app.alliance.callbacks2;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.overview.AllianceOverviewFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceMembersCallback extends AbstractAsyncServiceCallback {

    public final int allianceId;

    public AllianceMembersCallback(AllianceController controller, ViewController.Callback callback, int allianceId) {
        super(callback);
        this.allianceId = allianceId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Bundle args = new Bundle();
            args.putInt("alliance_id", allianceId);
            // A null result or a result of another type still opens the screen, but only
            // alliance_id is set in the bundle.
            if (result != null && result instanceof AllianceMembersEntity) {
                AllianceMembersEntity allianceMember = (AllianceMembersEntity) result;
                args.putString("alliance_name", allianceMember.getAllianceName());
                args.putBoolean("isAlly", allianceMember.isMyAlliance());
            }
            // The raw result goes in unchanged, so the fragment gets whatever the service
            // returned, including null.
            ScreenRequest screenRequest = new ScreenRequest<>(AllianceOverviewFragment.class, result, args);
            callback.onResult(screenRequest);
        }
    }
}
