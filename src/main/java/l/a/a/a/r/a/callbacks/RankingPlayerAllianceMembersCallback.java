/*
 * Builds the request to open AllianceOverviewFragment for an alliance. The alliance id always goes
 * into the arguments, and the alliance name and the isAlly flag are added only when the result is
 * an AllianceMembersEntity.
 */
package l.a.a.a.r.a.callbacks;

import android.os.Bundle;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.alliance.overview.AllianceOverviewFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RankingPlayerAllianceMembersCallback extends AbstractAsyncServiceCallback {
    public final int allianceId;

    public RankingPlayerAllianceMembersCallback(RankingHost host, ViewController.Callback callback, int allianceId) {
        super(callback);
        this.allianceId = allianceId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("alliance_id", allianceId);
            // For a null result or one of another type, the screen still opens, but only with
            // alliance_id set.
            if (entity != null && entity instanceof AllianceMembersEntity) {
                AllianceMembersEntity membersEntity = (AllianceMembersEntity) entity;
                bundle.putString("alliance_name", membersEntity.getAllianceName());
                bundle.putBoolean("isAlly", membersEntity.isMyAlliance());
            }
            // The result is passed as the screen's data whatever its type, including null.
            ScreenRequest request = new ScreenRequest<>(AllianceOverviewFragment.class, entity, bundle);
            callback.onResult(request);
        }
    }
}
