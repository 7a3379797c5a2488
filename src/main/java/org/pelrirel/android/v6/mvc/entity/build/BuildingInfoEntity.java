package org.pelrirel.android.v6.mvc.entity.build;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

import app.build.screen.InfoDialog;

/**
 * Backs the info dialog for a building or science. The dialog's neutral button follows showLevels,
 * and getItemTypeId returns typeId. The rest is fixed: no effects, bonus level 0, and getRequirements
 * returns null, so callers must handle a null array.
 */
public class BuildingInfoEntity extends BaseEntity implements
		InfoDialog.ItemDetails {

	private String description;
	private int level;
	private int maxLevel;
	private String name;
	private boolean showLevels;
	private boolean isScience;
	private int typeId;

	public boolean isScience() {
		return isScience;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean hasNeutralButton() {
		return showLevels;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public int getLevel() {
		return level;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setScience(boolean isScience) {
		this.isScience = isScience;
	}

	public void setShowLevels(boolean showLevels) {
		this.showLevels = showLevels;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	@Override
	public int getItemTypeId() {
		return typeId;
	}

	@Override
	public boolean hasEffects() {
		return false;
	}

	@Override
	public BuildScreenEntity.ItemsItem.RequirementsItem[] getRequirements() {
		return null;
	}

	@Override
	public int getBonusLevel() {
		return 0;
	}

}
