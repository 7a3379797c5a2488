/*
 * Expiry callback for transport countdowns: when a timer ends, it tells the owner's callback, cast
 * to AttackDelegate, that a mission finished, then reloads the owning tab.
 */
package app.missions.details;

import app.tutorial.ui.AttackDelegate;
import app.ui.adapter.CountdownAdapter;

import org.pelrirel.android.v6.mvc.entity.missions.details.ITransportMissionItem;

public class TransportMissionSelectListener implements CountdownAdapter.ExpiryListener {

	public final MissionsTabFragment owner;

	public TransportMissionSelectListener(MissionsTabFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onExpired(Object item) {
		MissionsTabFragment.MissionsCallback callback = this.owner.callback;
		ITransportMissionItem transportMission = (ITransportMissionItem) item;
		// A null callback skips only the notification; the reload below still runs.
		if(callback != null) {
			((AttackDelegate) callback).notifyMissionFinished();
		}

		MissionsTabFragment.reloadIfVisible(this.owner);
	}

}
