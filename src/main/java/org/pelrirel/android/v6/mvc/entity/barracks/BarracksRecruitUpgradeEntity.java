/*
 * Common read-only view of recruit and upgrade screens, so shared code can read unit groups and
 * wood and iron totals without knowing which screen built them; every nested interface also
 * extends Serializable.
 */
package org.pelrirel.android.v6.mvc.entity.barracks;

import java.io.Serializable;

public interface BarracksRecruitUpgradeEntity extends Serializable {
	BarracksRecruitUpgradeUnitGroup[] getUnitGroups();
	BarracksRecruitUpgradeAvailableResources getResourcesSummary();
	
	interface BarracksRecruitUpgradeAvailableResources extends Serializable {
		long getWood();
		long getIron();
	}
	
	interface BarracksRecruitUpgradeUnitGroup extends Serializable {
		int getAvailableTrainings();
		BarracksRecruitUpgradeUnitGroupItem[] getUnitItems();
		int getMaxTrainings();
		int getUnitsPerTraining();
		int getMaxUnits();
		int getAvailableUnits();
		interface BarracksRecruitUpgradeUnitGroupItem extends Serializable {
		}
	}
}
