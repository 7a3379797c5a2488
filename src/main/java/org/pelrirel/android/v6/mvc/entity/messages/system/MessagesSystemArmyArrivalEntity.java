/*
 * Holds an army arrival report: the holding's id, name, type and destroyed flag, an array of
 * ArmyItem entries and a Resources record with gold, iron, stone and wood amounts. Each ArmyItem
 * keeps the unit fields handed to its setters and serves them through the IUnits and UnitInfo
 * interfaces, and it falls back to descriptionArray when description is empty. Resources is a
 * separate Serializable holder, so a report can carry resource amounts even when the army array is
 * empty or null.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import java.io.Serializable;

import spy.report.UnitInfo;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.IUnits;

public class MessagesSystemArmyArrivalEntity extends BaseEntity {

	private static final long serialVersionUID = 2152500124833123389L;
	private ArmyItem[] army;
	private String holdingName;
	private int holdingId;
	private boolean isHoldingDestroyed;
	private int holdingType;
	/**
	 * Null until setResources is called, and getResources then returns null, so reading the
	 * amounts needs a null check first.
	 */
	private Resources resources;

	public ArmyItem[] getArmy() {
		return army;
	}

	public String getHoldingName() {
		return holdingName;
	}

	public int getHoldingId() {
		return holdingId;
	}

	public int getHoldingType() {
		return holdingType;
	}

	public Resources getResources() {
		return resources;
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

	public void setResources(Resources resources) {
		this.resources = resources;
	}

	/**
	 * An army entry filled field by field; any field that is never set reads 0, 0.0 or null
	 * through its getter.
	 */
	public static class ArmyItem implements IUnits, UnitInfo {

		private static final long serialVersionUID = -2259277387835769807L;
		private int attack;
		private int carryingCapacity;
		private int count;
		private String description;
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
		 * Prefers description and switches to descriptionArray only when description is null or
		 * "". So description "Spear" with descriptionArray "Pike" returns "Spear", and description
		 * null with descriptionArray "Pike" returns "Pike".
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
		 * Stores nothing, so selection made through IUnits is lost and isSelected reports false.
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

	/**
	 * Four independent int amounts with no total or limit; any amount never set reads 0.
	 */
	public static class Resources implements Serializable {

		/**
		 * Java serialization compares this value when reading a Resources back, so altering it
		 * makes earlier serialized copies unreadable.
		 */
		private static final long serialVersionUID = 761787621742229818L;
		private int gold;
		private int iron;
		private int stone;
		private int wood;

		public int getGold() {
			return gold;
		}

		public int getIron() {
			return iron;
		}

		public int getStone() {
			return stone;
		}

		public int getWood() {
			return wood;
		}

		public void setGold(int gold) {
			this.gold = gold;
		}

		public void setIron(int iron) {
			this.iron = iron;
		}

		public void setStone(int stone) {
			this.stone = stone;
		}

		public void setWood(int wood) {
			this.wood = wood;
		}

	}
}
