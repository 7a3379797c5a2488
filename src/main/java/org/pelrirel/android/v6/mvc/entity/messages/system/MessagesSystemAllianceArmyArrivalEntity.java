/*
 * Holds a report about an army and a holding: the holding's id, name, type and destroyed flag,
 * plus an array of ArmyItem entries. Each ArmyItem stores the unit fields it is given and serves
 * them through the IUnits and UnitInfo interfaces, so callers can read the army through either
 * interface. Selection made through those interfaces is not kept.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import spy.report.UnitInfo;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.IUnits;

public class MessagesSystemAllianceArmyArrivalEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;
	/**
	 * The getter returns this array reference itself, so its contents are shared with whoever set
	 * it; it is null until setArmy runs.
	 */
	private ArmyItem[] army;
	private String holdingName;
	private int holdingId;
	private boolean isHoldingDestroyed;
	private int holdingType;

	public ArmyItem[] getArmy() {
		return army;
	}

	public int getHoldingType() {
		return holdingType;
	}

	public int getHoldingId() {
		return holdingId;
	}

	public void setArmy(ArmyItem[] army) {
		this.army = army;
	}

	public void setHoldingId(int holdingId) {
		this.holdingId = holdingId;
	}

	public void setHoldingName(String holdingName) {
		this.holdingName = holdingName;
	}

	public void setHoldingType(int holdingType) {
		this.holdingType = holdingType;
	}

	public void setHoldingDestroyed(boolean isHoldingDestroyed) {
		this.isHoldingDestroyed = isHoldingDestroyed;
	}

	/**
	 * An army entry filled one field at a time by its setters; nothing ties the fields together or
	 * checks ranges, so a partly filled entry reports 0, 0.0 or null for every value that was
	 * never set.
	 */
	public static class ArmyItem implements UnitInfo, IUnits {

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

		public void setHitPoints(int hitPoints) {
			this.hitPoints = hitPoints;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPillageStrength(double pillageStrength) {
			this.pillageStrength = pillageStrength;
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public String getDescription() {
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
		 * Stores nothing, so a caller that selects this entry and then reads isSelected still gets
		 * false.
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
