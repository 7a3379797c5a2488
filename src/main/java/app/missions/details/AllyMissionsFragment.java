/*
 * Tab for another player's missions: type 3, no title bar, and a single personal section titled
 * with the userName taken from the tab's params.
 */
package app.missions.details;

import app.spy.callbacks.MissionsParentScreen;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllyEntity;

public class AllyMissionsFragment extends MissionsTabFragment<MissionsAllyEntity, MissionsParentScreen> {
	@Override
	public int getType() {
		return 3;
	}

	@Override
	public boolean hasTitleBar() {
		return false;
	}

	@Override
	public void addSections() {
		// Returns without adding anything when the model is null or not an ally entity.
		if (!(model instanceof MissionsAllyEntity)) {
			return;
		}
		MissionsAllyEntity.MissionsItem[] missions = model.getMissions();
		// userName is required; without it this throws after the missions have already been read.
		if (!params.containsKey("userName")) {
			throw new IllegalArgumentException("Missing param");
		}
		String allyUser = params.getString("userName");
		addPersonalSection(missions, allyUser);
	}
}
