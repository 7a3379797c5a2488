/*
 * Holds the data for one build screen: available diamonds and resources, an optional diamond
 * discount, rights and lock flags, the buildable items, imperial items and the build queue. Each
 * top-level field is written through a setter and read back through a getter. Apart from copying
 * an item, ItemsItem.hasNeutralButton is the only method that derives a value. ItemsItem is read
 * as InfoDialog.ItemDetails, and QueueItem as BuildQueueEntry with its AvailableOptions as that
 * entry's Permissions. Code using those interfaces therefore sees these fields through renamed
 * getters, so a field change must keep each getter mapping in step. The BuildingType ids are what
 * hasNeutralButton compares item type ids against.
 */
package org.pelrirel.android.v6.mvc.entity.build;

import java.io.Serializable;

import app.model.level.BuildQueueEntry;
import app.build.screen.InfoDialog;
import app.bank.deposits.view.BankTabsFragment;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class BuildScreenEntity extends BaseEntity {

	private static final long serialVersionUID = 971090258610964151L;

	/**
	 * Resource amounts are longs and default to zero until set. The setters store values without
	 * bounds checks, so a negative amount is kept as given.
	 */
	public static class AvailableResources implements Serializable {
		private static final long serialVersionUID = 405567227814310390L;
		private long wood;
		private long iron;
		private long gold;
		private long stone;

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
	 * The discount percent is kept as a String exactly as set, not parsed, so any arithmetic on it
	 * is up to the reader. timeLeft is a long and defaults to zero.
	 */
	public static class DiamondDiscount implements Serializable {

		private String diamondDiscountPercent;
		private String title;
		private long timeLeft;

		public String getDiamondDiscountPercent() {
			return diamondDiscountPercent;
		}

		public long getTimeLeft() {
			return timeLeft;
		}

		public String getTitle() {
			return title;
		}

		public void setDiamondDiscountPercent(String discount) {
			this.diamondDiscountPercent = discount;
		}

		public void setTimeLeft(long timeLeft) {
			this.timeLeft = timeLeft;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	/**
	 * Besides its plain getters, this class answers InfoDialog.ItemDetails through renamed ones:
	 * getItemTypeId is typeId, getBonusLevel is allianceLevel, hasEffects is hasCapacity.
	 */
	public static class ItemsItem implements Serializable, Cloneable,
			InfoDialog.ItemDetails {

		private static final long serialVersionUID = -2360183523479324371L;
		private String availableAfter;
		private long diamonds;
		private boolean hasMissingRequirements;
		private boolean isAvailable;
		private String name;
		private String description;
		private int level;
		private String buildTime;
		private int typeId;
		private long gold;
		private RequirementsItem[] requirements;
		private long iron;
		private long stone;
		private long wood;
		private long missingIron;
		private long missingGold;
		private long missingStone;
		private long missingWood;
		private int maxToBuild;
		private boolean hasCapacity;
		private boolean isFotressBroken;
		private boolean isMaxLevel;
		private boolean isTransportAvailable;
		private int buildTimeSeconds;
		private boolean isAlignedIndestructibleColony;
		private int allianceLevel;

		public boolean hasMissingRequirements() {
			return hasMissingRequirements;
		}

		public boolean isAlignedIndestructibleColony() {
			return isAlignedIndestructibleColony;
		}

		public void setAlignedIndestructibleColony(
				boolean isAlignedIndestructibleColony) {
			this.isAlignedIndestructibleColony = isAlignedIndestructibleColony;
		}

		public void setAllianceLevel(int allianceLevel) {
			this.allianceLevel = allianceLevel;
		}

		public void setAvailableAfter(String availableAfter) {
			this.availableAfter = availableAfter;
		}

		public void setBuildTime(String buildTime) {
			this.buildTime = buildTime;
		}

		public void setBuildTimeSeconds(int buildTimeSeconds) {
			this.buildTimeSeconds = buildTimeSeconds;
		}

		public long getWood() {
			return wood;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setDiamonds(long diamonds) {
			this.diamonds = diamonds;
		}

		public void setGold(long gold) {
			this.gold = gold;
		}

		public void setHasCapacity(boolean hasCapacity) {
			this.hasCapacity = hasCapacity;
		}

		public void setHasMissingRequirements(boolean hasMissingRequirements) {
			this.hasMissingRequirements = hasMissingRequirements;
		}

		public void setIron(long iron) {
			this.iron = iron;
		}

		public void setAvailable(boolean isAvailable) {
			this.isAvailable = isAvailable;
		}

		public void setFotressBroken(boolean isFotressBroken) {
			this.isFotressBroken = isFotressBroken;
		}

		public void setMaxLevel(boolean isMaxLevel) {
			this.isMaxLevel = isMaxLevel;
		}

		public long getIron() {
			return iron;
		}

		/**
		 * Calls Object.clone directly, giving a shallow copy. Primitive and String fields are
		 * duplicated, but the copy shares the same requirements array and RequirementsItem
		 * objects, so changing a requirement through either item shows in both. Object.clone
		 * throws CloneNotSupportedException only for classes that do not implement Cloneable. This
		 * class does, so the print-and-return-null branch is not reached.
		 */
		public ItemsItem copy() {
			try {
				return (ItemsItem) super.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			return null;
		}

		public void setTransportAvailable(boolean isTransportAvailable) {
			this.isTransportAvailable = isTransportAvailable;
		}

		@Override
		public boolean hasEffects() {
			return hasCapacity;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public String getAvailableAfter() {
			return availableAfter;
		}

		/**
		 * Produces the same shallow copy as copy(), returned as Object. The throws clause is
		 * declared, but the exception is caught inside, so callers never receive it from this
		 * body.
		 */
		@Override
		public Object clone() throws CloneNotSupportedException {
			ItemsItem itemsItem = null;
			try {
				itemsItem = (ItemsItem) super.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			return itemsItem;

		}

		public String getBuildTime() {
			return buildTime;
		}

		public void setMaxToBuild(int maxToBuild) {
			this.maxToBuild = maxToBuild;
		}

		public int getBuildTimeSeconds() {
			return buildTimeSeconds;
		}

		public void setMissingGold(long missingGold) {
			this.missingGold = missingGold;
		}

		public long getDiamonds() {
			return diamonds;
		}

		/**
		 * All five conditions must hold: the item is not at max level, its typeId is not 94, it is
		 * not 91 unless BankTabsFragment.loansFirst is set, and it is not TOWERS (28) or
		 * ALLIANCE_TOWERS (83). For example, an item with typeId 91 below max level returns
		 * whatever loansFirst holds at call time. An item with typeId 28 returns false whatever
		 * its level is. loansFirst is a static field read on each call, so the result can change
		 * without the item changing.
		 */
		@Override
		public boolean hasNeutralButton() {
			return !isMaxLevel && typeId != 94
					&& (typeId != 91 || BankTabsFragment.loansFirst)
					&& typeId != BuildingType.TOWERS.getId()
					&& typeId != BuildingType.ALLIANCE_TOWERS.getId();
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

		public long getGold() {
			return gold;
		}

		public void setMissingIron(long missingIron) {
			this.missingIron = missingIron;
		}

		public boolean isFotressBroken() {
			return isFotressBroken;
		}

		public void setMissingStone(long missingStone) {
			this.missingStone = missingStone;
		}

		public boolean isMaxLevel() {
			return isMaxLevel;
		}

		public void setMissingWood(long missingWood) {
			this.missingWood = missingWood;
		}

		public boolean isTransportAvailable() {
			return isTransportAvailable;
		}

		public int getMaxToBuild() {
			return maxToBuild;
		}

		public long getMissingGold() {
			return missingGold;
		}

		public void setName(String name) {
			this.name = name;
		}

		@Override
		public RequirementsItem[] getRequirements() {
			return requirements;
		}

		public void setRequirements(RequirementsItem[] requirements) {
			this.requirements = requirements;
		}

		@Override
		public int getItemTypeId() {
			return typeId;
		}

		public long getMissingIron() {
			return missingIron;
		}

		public void setStone(long stone) {
			this.stone = stone;
		}

		public long getMissingStone() {
			return missingStone;
		}

		public void setTypeId(int typeId) {
			this.typeId = typeId;
		}

		public int getTypeId() {
			return typeId;
		}

		@Override
		public int getBonusLevel() {
			return allianceLevel;
		}

		public long getMissingWood() {
			return missingWood;
		}

		public void setUpgradable(boolean upgradable) {
			this.upgradable = upgradable;
		}

		public long getStone() {
			return stone;
		}

		public boolean isUpgradable() {
			return upgradable;
		}

		public void setWood(long wood) {
			this.wood = wood;
		}

		/**
		 * Declared after the methods, but it still defaults to false until setUpgradable is
		 * called.
		 */
		private boolean upgradable;

		/**
		 * A requirement is just an id, name and level, answered through IRequirements. Nothing
		 * here checks whether the requirement is met.
		 */
		public static class RequirementsItem implements IRequirements {

			private static final long serialVersionUID = -6797010833262051245L;
			private int id;
			private String name;
			private int level;

			@Override
			public int getId() {
				return id;
			}

			@Override
			public int getLevel() {
				return level;
			}

			@Override
			public String getName() {
				return name;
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
		}
	}

	/**
	 * This class is exposed through BuildQueueEntry with renamed getters. getCost is refundWood,
	 * getMaxCount refundIron, getTotalCost refundStone and getCapacity refundGold. getDuration is
	 * diamondCost, getSpeed diamondCostOrg, getBonus timeLeft, getBaseValue typeId and isLocked
	 * inConstruction. Readers of BuildQueueEntry depend on this mapping.
	 */
	public static class QueueItem implements Serializable, BuildQueueEntry {

		private static final long serialVersionUID = 8686702435781758845L;
		private int diamondCost;
		private int timeLeft;
		private int refundWood;
		private String description;
		/**
		 * getPermissions returns this object as the entry's BuildQueueEntry.Permissions. It stays
		 * null until setAvailableOptions is called.
		 */
		private AvailableOptions availableOptions;
		private int id;
		private int level;
		private int refundGold;
		private int refundIron;
		private int refundStone;
		private int typeId;
		private int diamondCostOrg;
		private String name;
		private boolean inConstruction;
		private String refundDescription;

		@Override
		public int getTotalCost() {
			return refundStone;
		}

		@Override
		public int getMaxCount() {
			return refundIron;
		}

		@Override
		public boolean isLocked() {
			return inConstruction;
		}

		public void setTypeId(int typeId) {
			this.typeId = typeId;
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

		public void setDiamondCostOrg(int diamondCostOrg) {
			this.diamondCostOrg = diamondCostOrg;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setInConstruction(boolean inConstruction) {
			this.inConstruction = inConstruction;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public int getTypeId() {
			return typeId;
		}

		@Override
		public int getId() {
			return id;
		}

		@Override
		public int getLevel() {
			return level;
		}

		@Override
		public String getName() {
			return name;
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

		public void setRefundWood(int refundWood) {
			this.refundWood = refundWood;
		}

		@Override
		public int getBonus() {
			return timeLeft;
		}

		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		@Override
		public int getBaseValue() {
			return typeId;
		}

		/**
		 * Queue entries carry no code, so getCode returns null in every case.
		 */
		@Override
		public String getCode() {
			return null;
		}

		@Override
		public BuildQueueEntry.Permissions getPermissions() {
			return availableOptions;
		}

		@Override
		public int getCapacity() {
			return refundGold;
		}

		@Override
		public int getSpeed() {
			return diamondCostOrg;
		}

		@Override
		public int getDuration() {
			return diamondCost;
		}

		@Override
		public int getCost() {
			return refundWood;
		}

		/**
		 * The Permissions checks map to other names: canView returns canFastEnd, canEdit returns
		 * canSwitch and canDelete returns canCancel. All three are false until their setters run.
		 */
		public static class AvailableOptions implements Serializable,
				BuildQueueEntry.Permissions {

			private static final long serialVersionUID = 233966524199855993L;
			private boolean canCancel;
			private boolean canFastEnd;
			private boolean canSwitch;

			@Override
			public boolean canView() {
				return canFastEnd;
			}

			@Override
			public boolean canEdit() {
				return canSwitch;
			}

			@Override
			public boolean canDelete() {
				return canCancel;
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

	/**
	 * The declaration order is not the id order (GREAT_TOWERS with id 35 comes last), so ordinal()
	 * is not the id. Item type ids must be matched through getId, as hasNeutralButton does for
	 * TOWERS and ALLIANCE_TOWERS.
	 */
	public enum BuildingType {
		TRADE_ROUTE(15),
		FORTRESS(27), TOWERS(28), MOAT(29), CURTAIN_WALL(30),
		ALLIANCE_FORTRESS(82), ALLIANCE_TOWERS(83), ALLIANCE_MOAT(84), ALLIANCE_CURTAIN_WALL(
				85),
		GREAT_TOWERS(35);

		private int id;

		private BuildingType(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}
	}

	/**
	 * Scalars start at zero or false. The resource, discount, item, imperial-item and queue fields
	 * stay null until their setters run, and each getter returns the same reference that was
	 * stored.
	 */
	private int availableDiamonds;
	private AvailableResources availableResources;
	private boolean canCutShort;
	private String cutShortFrom;
	private DiamondDiscount diamondDiscount;
	private boolean hasRights;
	private ImperialItem[] imperialItems;
	private boolean isProvinceLocked;
	private boolean isUnderAttack;
	private ItemsItem[] items;
	private String noRightsMessage;
	private QueueItem[] queue;
	private boolean isQueueFull;
	private String academyTiersInfo;
	private int subTab;

	public int getSubTab() {
		return subTab;
	}

	public void setAcademyTiersInfo(String academyTiersInfo) {
		this.academyTiersInfo = academyTiersInfo;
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

	public void setDiamondDiscount(DiamondDiscount disc) {
		this.diamondDiscount = disc;
	}

	public void setHasRights(boolean hasRights) {
		this.hasRights = hasRights;
	}

	public void setImperialItems(ImperialItem[] imperialItems) {
		this.imperialItems = imperialItems;
	}

	public void setProvinceLocked(boolean isProvinceLocked) {
		this.isProvinceLocked = isProvinceLocked;
	}

	public void setUnderAttack(boolean isUnderAttack) {
		this.isUnderAttack = isUnderAttack;
	}

	public void setItems(ItemsItem[] items) {
		this.items = items;
	}

	public void setNoRightsMessage(String noRightsMessage) {
		this.noRightsMessage = noRightsMessage;
	}

	public void setQueue(QueueItem[] queue) {
		this.queue = queue;
	}

	public void setQueueFull(boolean isQueueFull) {
		this.isQueueFull = isQueueFull;
	}

	public void setSubTab(int subTab) {
		this.subTab = subTab;
	}

	public String getAcademyTiersInfo() {
		return academyTiersInfo;
	}

	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public AvailableResources getAvailableResources() {
		return availableResources;
	}

	public boolean getCanCutShort() {
		return canCutShort;
	}

	public String getCutShortFrom() {
		return cutShortFrom;
	}

	public DiamondDiscount getDiamondDiscount() {
		return diamondDiscount;
	}

	public boolean getHasRights() {
		return hasRights;
	}

	public ImperialItem[] getImperialItems() {
		return imperialItems;
	}

	public boolean isProvinceLocked() {
		return isProvinceLocked;
	}

	public boolean isQueueFull() {
		return isQueueFull;
	}

	public boolean isUnderAttack() {
		return isUnderAttack;
	}

	public ItemsItem[] getItems() {
		return items;
	}

	public String getNoRightsMessage() {
		return noRightsMessage;
	}

	public QueueItem[] getQueue() {
		return queue;
	}
}
