/*
 * Upgrade-screen counterpart of the recruit entity, built empty and filled through setters. The
 * interface getters return the same resource object and groups array as the plain getters, and all
 * fields read null or zero until set.
 */
package org.pelrirel.android.v6.mvc.entity.barracks;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class BarracksUpgradeEntity extends BaseEntity implements BarracksRecruitUpgradeEntity {
	/**
	 * This simple name resolves to the package-level AvailableResources class, not to the nested
	 * type inside BarracksRecruitEntity.
	 */
	private AvailableResources availableResources;
    private int barrackType;
	private GroupsItem[] groups;
	
	public AvailableResources getAvailableResources() {
		return availableResources;
	}

	public final int getBarrackType() {
		return barrackType;
	}

	public GroupsItem[] getGroups() {
		return groups;
	}

	@Override
	public BarracksRecruitUpgradeAvailableResources getResourcesSummary() {
		return availableResources;
	}

	@Override
	public BarracksRecruitUpgradeUnitGroup[] getUnitGroups() {
		return groups;
	}

	public final void setAvailableResources(AvailableResources value) {
	    this.availableResources = value;
	}

	public final void setBarrackType(int value) {
	    this.barrackType = value;
	}

	public final void setGroups(GroupsItem[] value) {
	    this.groups = value;
	}
}
