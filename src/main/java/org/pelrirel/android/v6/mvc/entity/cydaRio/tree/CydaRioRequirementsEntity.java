/*
 * Exposes an array of CydaRioRequirementModel through the one-method CydaRioRequirementsModel
 * interface, alongside a boxed Integer level array.
 */
package org.pelrirel.android.v6.mvc.entity.cydaRio.tree;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Holds requirements exposed through CydaRioRequirementsModel; both arrays are stored as passed,
 * without copying.
 */
public class CydaRioRequirementsEntity extends BaseEntity implements
		CydaRioRequirementsModel {

	private Integer[] availableLevels;
	private CydaRioRequirementModel[] requirements;

	public void setAvailableLevels(Integer[] availableLevels) {
		this.availableLevels = availableLevels;
	}

	/**
	 * A null argument is stored as is, so getRequirements then returns null rather than an empty
	 * array.
	 */
	public void setRequirements(CydaRioRequirementModel[] requirements) {
		this.requirements = requirements;
	}

	@Override
	public CydaRioRequirementModel[] getRequirements() {
		return requirements;
	}

}
