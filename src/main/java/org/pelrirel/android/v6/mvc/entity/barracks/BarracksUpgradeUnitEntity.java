/*
 * Describes one unit offered for upgrade, together with the package-level resource totals, the
 * barracks type and the group limits, all fixed by the constructor and exposed through getters
 * only.
 */
package org.pelrirel.android.v6.mvc.entity.barracks;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class BarracksUpgradeUnitEntity extends BaseEntity {
	private AvailableResources availableResources;
	private int barracksType;
	/**
	 * maxUnits and unitsPerTraining are boxed and may be null; unbox them only after checking.
	 */
	private Integer maxUnits;
	private GroupsItem.UnitsItem upgrade;
	private Integer unitsPerTraining;

	/**
	 * The argument order differs from the field order: upgrade comes before maxUnits and
	 * barracksType.
	 */
	public BarracksUpgradeUnitEntity(AvailableResources availableResources,
									 GroupsItem.UnitsItem upgrade, Integer maxUnits, int barracksType, Integer unitsPerTraining) {
		this.availableResources = availableResources;
		this.upgrade = upgrade;
		this.maxUnits = maxUnits;
		this.barracksType = barracksType;
		this.unitsPerTraining = unitsPerTraining;
	}

	public final AvailableResources getAvailableResources() {
		return availableResources;
	}

	public final int getBarracksType() {
		return barracksType;
	}

	public final Integer getMaxUnits() {
		return maxUnits;
	}

	public final Integer getUnitsPerTraining() {
		return unitsPerTraining;
	}

	public final GroupsItem.UnitsItem getUpgrade() {
		return upgrade;
	}
}
