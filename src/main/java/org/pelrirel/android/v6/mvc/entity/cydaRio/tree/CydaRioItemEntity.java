/*
 * Holds one tree item: its id, name, type, current level, a requirements level, an array of
 * requirement models and a boxed list of levels. Every setter stores its argument unchanged and
 * every getter returns it, so arrays are shared with whoever set them.
 */
package org.pelrirel.android.v6.mvc.entity.cydaRio.tree;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CydaRioItemEntity extends BaseEntity implements
		CydaRioItemModel {

	private int currentLevel;
	private int id;
	private String name;
	/**
	 * Elements are boxed Integer and may be null, so unboxing one into an int throws
	 * NullPointerException.
	 */
	private Integer[] requireAvailableLevels;
	private CydaRioRequirementModel[] requirements;
	/**
	 * A plain int that starts at 0, kept apart from the requirements array; nothing here relates
	 * the two.
	 */
	private int requirementsLevel;
	private String type;

	public int getCurrentLevel() {
		return currentLevel;
	}

	public Integer[] getRequireAvailableLevels() {
		return requireAvailableLevels;
	}

	public int getRequirementsLevel() {
		return requirementsLevel;
	}

	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRequireAvailableLevels(Integer[] requireAvailableLevels) {
		this.requireAvailableLevels = requireAvailableLevels;
	}

	public void setRequirements(CydaRioRequirementModel[] requirements) {
		this.requirements = requirements;
	}

	public void setRequirementsLevel(int requirementsLevel) {
		this.requirementsLevel = requirementsLevel;
	}

	public CydaRioRequirementModel[] getRequirements() {
		return requirements;
	}

	public void setType(String type) {
		this.type = type;
	}
}
