/*
 * Turns an alliance members result into a screen request that opens the alliance overview
 * fragment. The request carries the alliance id and, when the result is an AllianceMembersEntity,
 * the alliance name and whether it is the player's own alliance.
 */
package l.a.a.a.r.a.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.alliance.overview.AllianceOverviewFragment;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceMembersCallback extends AbstractAsyncServiceCallback {
	public final int allianceId;
	
	public AllianceMembersCallback(RankingHostView controller, ViewController.Callback callback, int allianceId) {
		super(callback);
		this.allianceId = allianceId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// With no view callback the result is dropped and nothing opens.
		if (callback != null) {
			Bundle args = new Bundle();
			// The key here is "alliance_id", unlike the "allianceId" key used by the
			// listener-based callbacks.
			args.putInt("alliance_id", allianceId);
			// A null or differently typed result still opens the overview, but the args then hold
			// only the id.
			if (result != null && result instanceof AllianceMembersEntity) {
				AllianceMembersEntity entity = (AllianceMembersEntity) result;
				args.putString("alliance_name", entity.getAllianceName());
				args.putBoolean("isAlly", entity.isMyAlliance());
			}
			
			ScreenRequest<Serializable> request = new ScreenRequest<Serializable>(AllianceOverviewFragment.class, result, args);
            callback.onResult(request);
		}
	}

}
