/*
 * Carries skill entries together with counts and diamond figures: available diamonds, the diamond
 * cost to generate skills, a pending skill count and a list of imperial items. Every member is a
 * plain stored value returned as set, with nothing derived or checked.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.profile;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class LevelUpEntity extends BaseEntity {

	private int availableDiamonds;
	private int generateSkillsDiamondCost;
	private ImperialItem[] imperialItems;
	private int pendingSkillCount;
	/**
	 * Returned by the same reference that was set, and null if setSkills was never called.
	 */
	private SkillsItem[] skills;

	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public int getGenerateSkillsDiamondCost() {
		return generateSkillsDiamondCost;
	}

	public ImperialItem[] getImperialItems() {
		return imperialItems;
	}

	public int getPendingSkillCount() {
		return pendingSkillCount;
	}

	public SkillsItem[] getSkills() {
		return skills;
	}

	public void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public void setGenerateSkillsDiamondCost(int generateSkillsDiamondCost) {
		this.generateSkillsDiamondCost = generateSkillsDiamondCost;
	}

	public void setImperialItems(ImperialItem[] imperialItems) {
		this.imperialItems = imperialItems;
	}

	public void setPendingSkillCount(int pendingSkillCount) {
		this.pendingSkillCount = pendingSkillCount;
	}

	public void setSkills(SkillsItem[] skills) {
		this.skills = skills;
	}

	/**
	 * Holds id, level, name and description like the skill items in GeneralGovernorTabEntity. It
	 * has no level-up flag and does not implement EditableOption, so it cannot be passed where
	 * that interface is expected.
	 */
	public static class SkillsItem implements Serializable {

		private String description;
		private int id;
		private int level;
		private String name;

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getId() {
			return id;
		}

		public int getLevel() {
			return level;
		}

		public String getName() {
			return name;
		}
	}
}
