/*
 * Expiry callback for personal mission countdowns: when an item's timer runs out, it asks
 * MissionsTabFragment.reloadIfVisible to refresh the owning tab.
 */
package app.missions.details;

import app.ui.adapter.CountdownAdapter;

import org.pelrirel.android.v6.mvc.entity.missions.details.IMissionPersonalItem;

public class PersonalMissionSelectListener implements CountdownAdapter.ExpiryListener {

	public final MissionsTabFragment owner;

	public PersonalMissionSelectListener(MissionsTabFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onExpired(Object item) {
		IMissionPersonalItem missionItem = (IMissionPersonalItem) item;

		MissionsTabFragment.reloadIfVisible(this.owner);
	}

}
