/*
 * Carries RenneVik data: a diamond count, the available resources, flags for cut-short, road,
 * province lock and attack state, a name, and two arrays of nested records, items and queue.
 * ItemsItem rows hold costs, levels and trade figures. QueueItem rows hold refunds, a diamond
 * cost, time left and an AvailableOptions set of flags. No value is derived from another, so
 * defaults apply until a setter runs: 0 for numbers, false for flags, null for strings, arrays and
 * nested objects.
 */
package org.pelrirel.android.v6.mvc.entity.commerce;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RenneVikEntity extends BaseEntity {

	private static final long serialVersionUID = 1063990338002223575L;

	/**
	 * Diamonds are counted as an int, while the resource totals in AvailableResources are longs.
	 */
	private int availableDiamonds;
	private AvailableResources availableResources;
	private boolean canCutShort;
	/**
	 * Kept as text that nothing here parses, so any format rule belongs to whoever sets or reads
	 * it.
	 */
	private String cutShortFrom;
	private boolean hasRoad;
	/**
	 * Written only through setProvinceLocked; this class has no getter for it.
	 */
	private boolean isProvinceLocked;
	/**
	 * Under JavaBeans naming, the pair isUnderAttack and setUnderAttack describes a property
	 * called underAttack, while the field itself keeps the is prefix.
	 */
	private boolean isUnderAttack;
	/**
	 * Both arrays are stored as given. A null array and an empty array are both possible, so code
	 * that loops over them must check for null.
	 */
	private ItemsItem[] items;
	private String name;
	private QueueItem[] queue;

	public void setUnderAttack(boolean isUnderAttack) {
		this.isUnderAttack = isUnderAttack;
	}

	public void setItems(ItemsItem[] items) {
		this.items = items;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void setQueue(QueueItem[] queue) {
		this.queue = queue;
	}

	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public AvailableResources getAvailableResources() {
		return availableResources;
	}

	public boolean isCanCutShort() {
		return canCutShort;
	}

	public String getCutShortFrom() {
		return cutShortFrom;
	}

	public boolean isHasRoad() {
		return hasRoad;
	}

	public String getName() {
		return name;
	}

	public boolean isUnderAttack() {
		return isUnderAttack;
	}

	public ItemsItem[] getItems() {
		return items;
	}

	public QueueItem[] getQueue() {
		return queue;
	}
	
	public void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public void setAvailableResources(AvailableResources availableResources) {
		this.availableResources = availableResources;
	}

	public void setCanCutShort(boolean canCutShort) {
		this.canCutShort = canCutShort;
	}

	public void setCutShortFrom(String cutShortFrom) {
		this.cutShortFrom = cutShortFrom;
	}

	public void setHasRoad(boolean hasRoad) {
		this.hasRoad = hasRoad;
	}

	public void setProvinceLocked(boolean isProvinceLocked) {
		this.isProvinceLocked = isProvinceLocked;
	}

	public static class AvailableResources implements Serializable {

		private static final long serialVersionUID = -1282259841219311311L;
		/**
		 * These are longs, while ItemsItem and QueueItem use ints for the same four resources.
		 * Moving a value across needs an explicit narrowing cast, and (int) 3000000000L gives
		 * -1294967296.
		 */
		private long gold;
		private long iron;
		private long stone;
		private long wood;

		public long getWood() {
			return wood;
		}

		public long getIron() {
			return iron;
		}

		public long getGold() {
			return gold;
		}

		public long getStone() {
			return stone;
		}

		public void setGold(long gold) {
			this.gold = gold;
		}

		public void setIron(long iron) {
			this.iron = iron;
		}

		public void setStone(long stone) {
			this.stone = stone;
		}

		public void setWood(long wood) {
			this.wood = wood;
		}
	}

	/**
	 * One row of the items array. No rule here ties isMaxLevel to upgradable, or isAvailable to
	 * isTransportAvailable.
	 */
	public static class ItemsItem implements Serializable {

		private static final long serialVersionUID = 4519673955766461090L;
		/**
		 * Held as text with no parsing, unlike QueueItem's timeLeft, which is an int.
		 */
		private String buildTime;
		private String description;
		private int gold;
		private int iron;
		private boolean isAvailable;
		private boolean isMaxLevel;
		private boolean isTransportAvailable;
		private int level;
		private String name;
		private int stone;
		/**
		 * The three trade figures are independent ints; tradeGoldIncome is stored, not computed
		 * from tradeLevel or tradePotential.
		 */
		private int tradeGoldIncome;
		private int tradeLevel;
		private int tradePotential;
		private int typeId;
		private boolean upgradable;
		private int wood;

		public void setStone(int stone) {
			this.stone = stone;
		}

		public void setTradeGoldIncome(int tradeGoldIncome) {
			this.tradeGoldIncome = tradeGoldIncome;
		}

		public void setTradeLevel(int tradeLevel) {
			this.tradeLevel = tradeLevel;
		}

		public void setTradePotential(int tradePotential) {
			this.tradePotential = tradePotential;
		}

		public void setTransportAvailable(boolean isTransportAvailable) {
			this.isTransportAvailable = isTransportAvailable;
		}

		public void setTypeId(int typeId) {
			this.typeId = typeId;
		}

		public void setUpgradable(boolean upgradable) {
			this.upgradable = upgradable;
		}

		public void setWood(int wood) {
			this.wood = wood;
		}
		
		public int getGold() {
			return gold;
		}

		public String getBuildTime() {
			return buildTime;
		}

		public String getDescription() {
			return description;
		}

		public int getIron() {
			return iron;
		}

		public boolean isAvailable() {
			return isAvailable;
		}

		public boolean isMaxLevel() {
			return isMaxLevel;
		}

		public int getStone() {
			return stone;
		}

		public int getTradeGoldIncome() {
			return tradeGoldIncome;
		}

		public int getLevel() {
			return level;
		}

		public String getName() {
			return name;
		}

		public int getTradePotential() {
			return tradePotential;
		}

		public int getTypeId() {
			return typeId;
		}

		public boolean isUpgradable() {
			return upgradable;
		}

		public int getWood() {
			return wood;
		}

		public boolean isTransportAvailable() {
			return isTransportAvailable;
		}

		public void setBuildTime(String buildTime) {
			this.buildTime = buildTime;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setGold(int gold) {
			this.gold = gold;
		}

		public void setIron(int iron) {
			this.iron = iron;
		}

		public void setAvailable(boolean isAvailable) {
			this.isAvailable = isAvailable;
		}

		public void setMaxLevel(boolean isMaxLevel) {
			this.isMaxLevel = isMaxLevel;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * One entry of the queue array. The refund amounts are stored per resource and are not summed
	 * or compared with diamondCost anywhere in this class.
	 */
	public static class QueueItem implements Serializable {

		private static final long serialVersionUID = 8024029693289989418L;
		private AvailableOptions availableOptions;
		/**
		 * Has a setter but no getter in this class, unlike refundDescription, which has both.
		 */
		private String description;
		private int diamondCost;
		private int id;
		private boolean inConstruction;
		private int level;
		private String name;
		private String refundDescription;
		private int refundGold;
		private int refundIron;
		private int refundStone;
		private int refundWood;
		private int typeId;
		/**
		 * An int with no unit stated here; it keeps the value the setter received and does not
		 * count down by itself.
		 */
		private int timeLeft;

		public void setRefundWood(int refundWood) {
			this.refundWood = refundWood;
		}

		public void setTypeId(int typeId) {
			this.typeId = typeId;
		}

		public AvailableOptions getAvailableOptions() {
			return availableOptions;
		}

		public int getDiamondCost() {
			return diamondCost;
		}

		public boolean isInConstruction() {
			return inConstruction;
		}

		public String getRefundDescription() {
			return refundDescription;
		}

		public int getRefundGold() {
			return refundGold;
		}

		public int getRefundIron() {
			return refundIron;
		}

		public int getRefundStone() {
			return refundStone;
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

		public int getRefundWood() {
			return refundWood;
		}

		public int getTypeId() {
			return typeId;
		}

		public void setAvailableOptions(AvailableOptions availableOptions) {
			this.availableOptions = availableOptions;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setDiamondCost(int diamondCost) {
			this.diamondCost = diamondCost;
		}

		public void setId(int id) {
			this.id = id;
		}
		
		public int getTimeLeft() {
			return timeLeft;
		}
		
		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		public void setInConstruction(boolean inConstruction) {
			this.inConstruction = inConstruction;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setRefundDescription(String refundDescription) {
			this.refundDescription = refundDescription;
		}

		public void setRefundGold(int refundGold) {
			this.refundGold = refundGold;
		}

		public void setRefundIron(int refundIron) {
			this.refundIron = refundIron;
		}

		public void setRefundStone(int refundStone) {
			this.refundStone = refundStone;
		}

		/**
		 * Flags for one queue entry. Only canFastEnd has a getter; canCancel and canSwitch can be
		 * set but not read through this class.
		 */
		public static class AvailableOptions implements Serializable {

			private static final long serialVersionUID = 7965267292160207629L;
			private boolean canCancel;
			private boolean canFastEnd;
			private boolean canSwitch;

			public boolean isCanFastEnd() {
				return canFastEnd;
			}

			public void setCanCancel(boolean canCancel) {
				this.canCancel = canCancel;
			}

			public void setCanFastEnd(boolean canFastEnd) {
				this.canFastEnd = canFastEnd;
			}

			public void setCanSwitch(boolean canSwitch) {
				this.canSwitch = canSwitch;
			}
		}
	}
}
