/*
 * Records a donation report as an army array and a netPointsSubtracted integer. Each ArmyItem
 * stores unit fields through setters and serves them via the IUnits and UnitInfo interfaces. Its
 * description falls back to a second stored string when the first is missing, and its selection
 * state is never kept.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import spy.report.UnitInfo;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.IUnits;

public class MessagesSystemAllianceDonationEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;
	private ArmyItem[] army;
	/**
	 * Held exactly as the setter received it, so its sign and size are not checked; it defaults to
	 * 0.
	 */
	private int netPointsSubtracted;

	public ArmyItem[] getArmy() {
		return army;
	}

	public int getNetPointsSubtracted() {
		return netPointsSubtracted;
	}

	public void setArmy(ArmyItem[] army) {
		this.army = army;
	}

	public void setNetPointsSubtracted(int netPointsSubtracted) {
		this.netPointsSubtracted = netPointsSubtracted;
	}

	public static class ArmyItem implements IUnits, UnitInfo {

		private static final long serialVersionUID = 1L;
		private int attack;
		private int carryingCapacity;
		private int count;
		private String description;
		private int hitPoints;
		private String name;
		private double pillageStrength;
		private double speed;
		private String type;
		private double upkeep;
		/**
		 * Second source for getDescription, read only when description is null or empty.
		 */
		private String descriptionArray;

		public void setAttack(int attack) {
			this.attack = attack;
		}

		public void setCarryingCapacity(int carryingCapacity) {
			this.carryingCapacity = carryingCapacity;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setDescriptionArray(String descriptionArray) {
			this.descriptionArray = descriptionArray;
		}

		public void setHitPoints(int hitPoints) {
			this.hitPoints = hitPoints;
		}

		public void setName(String name) {
			this.name = name;
		}

		@Override
		public int getCount() {
			return count;
		}

		/**
		 * Returns description unless it is null or exactly the empty string; in that case
		 * descriptionArray is returned, even if that is null too. For example, description "" with
		 * descriptionArray "A" yields "A", while description " " (one space) is not empty and is
		 * returned unchanged.
		 */
		@Override
		public String getDescription() {
			if (description == null || description.equals(""))
				return descriptionArray;
			return description;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String getType() {
			return type;
		}

		public void setPillageStrength(double pillageStrength) {
			this.pillageStrength = pillageStrength;
		}

		public void setSpeed(double speed) {
			this.speed = speed;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setUpkeep(double upkeep) {
			this.upkeep = upkeep;
		}

		@Override
		public int getTier() {
			return attack;
		}

		@Override
		public double getAttackFactor() {
			return speed;
		}

		@Override
		public double getDefenseFactor() {
			return pillageStrength;
		}

		@Override
		public double getSpeedFactor() {
			return upkeep;
		}

		@Override
		public int getUpkeep() {
			return carryingCapacity;
		}

		@Override
		public int getPopulation() {
			return hitPoints;
		}

		/**
		 * Selection is ignored here, so isSelected stays false whatever is passed in.
		 */
		@Override
		public void setSelected(boolean selected) {
			// empty method
		}

		@Override
		public boolean isSelected() {
			return false;
		}
	}
}
