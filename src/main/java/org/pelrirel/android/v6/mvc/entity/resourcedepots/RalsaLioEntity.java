/*
 * Describes one resource camp: the alliance user id and name tied to it and the stationed army
 * with its size and cargo capacity. It also holds the resource type, total and left amounts, the
 * collected amount and rate, and recall, boost and fortify flags with their price packs. PricePack
 * and ArmyItem are nested Serializable records for the price options and the per-type troop
 * counts. Every member is a direct field accessor, so nothing is derived here. Any figure built
 * from these values has to be worked out by the caller.
 */
package org.pelrirel.android.v6.mvc.entity.resourcedepots;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RalsaLioEntity extends BaseEntity {

	private int allianceUserId;
	private String allianceUserName;
	/**
	 * Held as an ArrayList, while boostPrice and fortifyPrice are arrays. getArmy returns this
	 * same list, so a caller that adds to it changes this entity.
	 */
	private ArrayList<ArmyItem> army;
	private int armyAmount;
	/**
	 * armyCargoCapacity and maxArmyAmount are longs but armyAmount is an int, so comparing them
	 * widens armyAmount to long.
	 */
	private long armyCargoCapacity;
	private int availableDiamonds;
	private PricePack[] boostPrice;
	private int busynessType;
	private int campId;
	private int campLevel;
	/**
	 * Three flags declared together; each has its own getCanX and setCanX pair.
	 */
	private boolean canRecall, canUseBoost, canUseFortify;
	/**
	 * Both are stored values: nothing multiplies the rate by elapsed time, so collected changes
	 * only when setCollected is called.
	 */
	private long collected, collectedPerSecond;
	private PricePack[] fortifyPrice;
	private long maxArmyAmount;
	private String name;
	private int resType;
	/**
	 * These two ints are set independently, and this class does not check that the left amount
	 * stays within the total.
	 */
	private int totalAmount;
	private int totalLeftAmount;

	private static final long serialVersionUID = -1464443804986748246L;

	public PricePack[] getFortifyPrice() {
		return fortifyPrice;
	}

	public long getMaxArmyAmount() {
		return maxArmyAmount;
	}

	public int getResType() {
		return resType;
	}

	public int getTotalAmount() {
		return totalAmount;
	}

	public int getTotalLeftAmount() {
		return totalLeftAmount;
	}

	public void setAllianceUserId(int allianceUserId) {
		this.allianceUserId = allianceUserId;
	}

	public void setAllianceUserName(String allianceUserName) {
		this.allianceUserName = allianceUserName;
	}

	public void setArmy(ArrayList<ArmyItem> army) {
		this.army = army;
	}

	public void setArmyAmount(int armyAmount) {
		this.armyAmount = armyAmount;
	}

	public void setArmyCargoCapacity(long armyCargoCapacity) {
		this.armyCargoCapacity = armyCargoCapacity;
	}

	public void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public void setBoostPrice(PricePack[] boostPrice) {
		this.boostPrice = boostPrice;
	}

	public void setBusynessType(int busynessType) {
		this.busynessType = busynessType;
	}

	public void setCampId(int campId) {
		this.campId = campId;
	}

	public void setCampLevel(int campLevel) {
		this.campLevel = campLevel;
	}

	public void setCanRecall(boolean canRecall) {
		this.canRecall = canRecall;
	}

	public boolean getCanRecall() {
		return canRecall;
	}

	public void setCanUseBoost(boolean canUseBoost) {
		this.canUseBoost = canUseBoost;
	}

	public void setCanUseFortify(boolean canUseFortify) {
		this.canUseFortify = canUseFortify;
	}

	public boolean getCanUseBoost() {
		return canUseBoost;
	}

	public void setCollected(long collected) {
		this.collected = collected;
	}

	public boolean getCanUseFortify() {
		return canUseFortify;
	}

	public void setCollectedPerSecond(long collectedPerSecond) {
		this.collectedPerSecond = collectedPerSecond;
	}

	public int getAllianceUserId() {
		return allianceUserId;
	}

	public String getAllianceUserName() {
		return allianceUserName;
	}

	public void setFortifyPrice(PricePack[] fortifyPrice) {
		this.fortifyPrice = fortifyPrice;
	}

	public void setMaxArmyAmount(long maxArmyAmount) {
		this.maxArmyAmount = maxArmyAmount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<ArmyItem> getArmy() {
		return army;
	}

	public void setResType(int resType) {
		this.resType = resType;
	}

	public void setTotalAmount(int totalAmount) {
		this.totalAmount = totalAmount;
	}

	public int getArmyAmount() {
		return armyAmount;
	}

	public void setTotalLeftAmount(int totalLeftAmount) {
		this.totalLeftAmount = totalLeftAmount;
	}

	public long getArmyCargoCapacity() {
		return armyCargoCapacity;
	}

	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public PricePack[] getBoostPrice() {
		return boostPrice;
	}

	public int getBusynessType() {
		return busynessType;
	}

	public int getCampId() {
		return campId;
	}

	public long getCollected() {
		return collected;
	}

	public long getCollectedPerSecond() {
		return collectedPerSecond;
	}

	/**
	 * Each instance is one purchasable option with an id, an int price and bonus text. The same
	 * type serves both boostPrice and fortifyPrice.
	 */
	public static class PricePack implements Serializable {
		private String bonus;
		private int id;
		private int price;

		private static final long serialVersionUID = -3165726783512817982L;

		public String getBonus() {
			return bonus;
		}

		public void setBonus(String bonus) {
			this.bonus = bonus;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setPrice(int price) {
			this.price = price;
		}

		public int getId() {
			return id;
		}

		public int getPrice() {
			return price;
		}

	}

	/**
	 * Each instance is one troop entry: a type name as a String and an int count. Nothing here
	 * checks that the counts add up to armyAmount.
	 */
	public static class ArmyItem implements Serializable {

		private int count;
		private String type;

		private static final long serialVersionUID = 6168769384443635489L;

		public void setCount(int count) {
			this.count = count;
		}

		public void setType(String type) {
			this.type = type;
		}

		public int getCount() {
			return count;
		}

		public String getType() {
			return type;
		}

	}

}
