/*
 * Personal tab of the missions screen, type 1. It shows a title bar only while the personal entity
 * reports being under attack. Its list holds four mission sections, then two transport sections,
 * and then up to two boss sections that are added only when their arrays are non-null.
 */
package app.missions.details;

import app.spy.callbacks.MissionsParentScreen;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;

public class PersonalMissionsFragment<E extends MissionsPersonalEntity, C extends MissionsParentScreen> extends MissionsTabFragment<E, C> {
	@Override
	public int getType() {
		return 1;
	}

	@Override
	public boolean hasTitleBar() {
		// The unchecked cast means a personal entity must already be loaded when the title bar is
		// queried.
		return ((MissionsPersonalEntity) model).isUnderAttack();
	}

	@Override
	public void addSections() {
		addMissionsSection(((MissionsPersonalEntity) model).getAttacksUponMe(), R.string.missions_personal_attacks_upon_me_title);
		addMissionsSection(((MissionsPersonalEntity) model).getArmyMissions(), R.string.missions_personal_my_army_title);
		addMissionsSection(((MissionsPersonalEntity) model).getRelocationMissions(),R.string.missions_personal_my_relocations_title);
		addMissionsSection(((MissionsPersonalEntity) model).getConquestMissions(), R.string.missions_personal_my_conquest_title);

		// Transport and gold transfer lists use addTransportSection instead of addMissionsSection.
		addTransportSection(((MissionsPersonalEntity) model).getTransportMissions(), R.string.missions_personal_my_transport_title);
		addTransportSection(((MissionsPersonalEntity) model).getGoldTransferMissions(), R.string.missions_personal_my_gold_transfer_title);

		// The title is formatted with the boss name of the first entry, so a non-null world boss
		// array needs at least one element here.
		if(((MissionsPersonalEntity) model).getWorldBossMissions() != null) {
			String name = ((MissionsPersonalEntity) model).getWorldBossMissions()[0].getWorldBossName();
			addPersonalSection(
					((MissionsPersonalEntity) model).getWorldBossMissions(),
					String.format(getString(R.string.missions_personal_my_worldboss_missions_title),name)
			);
		}
		// Unlike the world boss section, the alliance boss section has a fixed title with no name
		// inserted.
		if(((MissionsPersonalEntity) model).getAllianceBossMissions() != null) {
			addPersonalSection(((MissionsPersonalEntity) model).getAllianceBossMissions(),
					getString(R.string.missions_personal_alliance_boss)
			);
		}
	}
}
