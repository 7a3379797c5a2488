/*
 * Alliance tab of the missions screen: it reports tab type 2, shows no title bar, and fills its
 * list with three sections built from the alliance entity's incoming attacks, army missions and
 * relocation missions.
 */
package app.missions.details;

import app.spy.callbacks.MissionsParentScreen;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllianceEntity;

public class AllianceMissionsFragment<E extends MissionsAllianceEntity, C extends MissionsParentScreen> extends MissionsTabFragment<E, C> {
	@Override
	public int getType() {
		return 2;
	}

	@Override
	public boolean hasTitleBar() {
		return false;
	}

	@Override
	public void addSections() {
		// The model is cast without a check, so an alliance entity must be loaded before sections
		// are added.
		addMissionsSection(((MissionsAllianceEntity) model).getAttacksUponMyAlliance(), R.string.missions_alliance_attacks_upon_me_categorty);
		addMissionsSection(((MissionsAllianceEntity) model).getAllianceArmyMissions(), R.string.missions_alliance_my_army_missions_categorty);
		addMissionsSection(((MissionsAllianceEntity) model).getAllianceRelocationMissions(), R.string.missions_alliance_relocation_missions_categorty);
	}
}
