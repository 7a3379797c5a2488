/*
 * Carries the army presets with the free-slot and maximum-preset counts, the same three values
 * TemplateEntity holds, without its army lists and formations.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.template;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TemplatesListEntity extends BaseEntity {

	private static final long serialVersionUID = 3575881731520546302L;
	private ArmyPresets armyPresets;
	private int freeSlots;
	/**
	 * Only its setter writes this field; this class has no getter for it.
	 */
	private int maxPresets;

	public ArmyPresets getArmyPresets() {
		return armyPresets;
	}

	public int getFreeSlots() {
		return freeSlots;
	}

	public void setArmyPresets(ArmyPresets armyPresets) {
		this.armyPresets = armyPresets;
	}

	public void setFreeSlots(int freeSlots) {
		this.freeSlots = freeSlots;
	}

	public void setMaxPresets(int maxPresets) {
		this.maxPresets = maxPresets;
	}
}
