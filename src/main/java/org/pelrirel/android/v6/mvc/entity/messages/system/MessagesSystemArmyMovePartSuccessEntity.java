/*
 * Carries the army part of a movement result as an array of ArmyItem entries. Each entry stores
 * unit stats, name, type and two description strings through setters and serves them via the
 * IUnits and UnitInfo interfaces. getDescription uses the second string only when the first is
 * null or empty, and selection is not retained.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import spy.report.UnitInfo;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.IUnits;

public class MessagesSystemArmyMovePartSuccessEntity extends BaseEntity {

	private static final long serialVersionUID = 8297475492934992267L;
	/**
	 * Returned as the same array reference; it is null until setArmy runs, so code that iterates
	 * it must allow for null.
	 */
	private ArmyItem[] army;

	public ArmyItem[] getArmy() {
		return army;
	}

	public void setArmy(ArmyItem[] army) {
		this.army = army;
	}

	public static class ArmyItem implements IUnits, UnitInfo {

		private static final long serialVersionUID = -1993063160983630584L;
		private int attack;
		private int carryingCapacity;
		private int count;
		private String description;
		/**
		 * Fallback text read by getDescription; it has no getter of its own.
		 */
		private String descriptionArray;
		private int hitPoints;
		private String name;
		private double pillageStrength;
		private double speed;
		private double upkeep;
		private String type;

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
		 * description wins whenever it has any characters. With description null and
		 * descriptionArray "Scout" the result is "Scout", and if both are null the result is null.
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
		 * Discards the flag, so toggling selection on these entries has no visible effect through
		 * isSelected.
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
