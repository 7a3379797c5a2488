/*
 * Carries a list of holdings with their queued constructions, plus a diamond balance, a cut-short
 * flag and its start text, a shared discount object and imperial items. Each HoldingsItem owns an
 * array of QueueItem. Each QueueItem exposes its stored fields through the BuildQueueEntry
 * interface and its permissions through an AvailableOptions object, so code written against
 * BuildQueueEntry reads these entries without knowing this class. Nothing here computes or checks
 * values, and arrays are null until set and are returned by reference.
 */
package org.pelrirel.android.v6.mvc.entity.build;

import java.io.Serializable;

import app.model.level.BuildQueueEntry;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class TownHallAllConstructionsEntity extends BaseEntity {

	private static final long serialVersionUID = 1739671832643391639L;
	private int availableDiamonds;
	private boolean canCutShort;
	/**
	 * Kept as text, with no parsing or format check.
	 */
	private String cutShortFrom;
	/**
	 * Typed as BuildScreenEntity's nested DiamondDiscount, the same type TownHallHomeEntity holds,
	 * so a change to that type affects both entities.
	 */
	private BuildScreenEntity.DiamondDiscount diamondDiscount;
	/**
	 * Returned by reference from getHoldings. Each element holds its own queue array, and either
	 * level may be null.
	 */
	private HoldingsItem[] holdings;
	private ImperialItem[] imperialItems;

	/**
	 * Plain int with no link to the diamond costs in the queue, so a check such as whether 50
	 * diamonds cover a cost of 80 is left to callers.
	 */
	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public boolean isCanCutShort() {
		return canCutShort;
	}

	public String getCutShortFrom() {
		return cutShortFrom;
	}

	public BuildScreenEntity.DiamondDiscount getDiamondDiscount() {
		return diamondDiscount;
	}

	public HoldingsItem[] getHoldings() {
		return holdings;
	}

	public void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public void setCanCutShort(boolean canCutShort) {
		this.canCutShort = canCutShort;
	}

	public void setCutShortFrom(String cutShortFrom) {
		this.cutShortFrom = cutShortFrom;
	}

	public void setDiamondDiscount(BuildScreenEntity.DiamondDiscount diamondDiscount) {
		this.diamondDiscount = diamondDiscount;
	}

	public void setHoldings(HoldingsItem[] holdings) {
		this.holdings = holdings;
	}

	public void setImperialItems(ImperialItem[] imperialItems) {
		this.imperialItems = imperialItems;
	}

	public static class HoldingsItem implements Serializable {

		private static final long serialVersionUID = 3248484637683493712L;
		private int id;
		private String name;
		/**
		 * The BuildQueueEntry implementations for this holding, in whatever order the setter
		 * received, since nothing sorts them.
		 */
		private QueueItem[] queue;
		private int typeId;

		public QueueItem[] getQueue() {
			return queue;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setQueue(QueueItem[] queue) {
			this.queue = queue;
		}

		public void setTypeId(int typeId) {
			this.typeId = typeId;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		/**
		 * QueueItem serves BuildQueueEntry through getters whose names do not match its fields.
		 * getTotalCost is refundStone, getMaxCount is refundIron, getCapacity is refundGold and
		 * getCost is refundWood. getBonus is timeLeft, getBaseValue is typeId, getSpeed is
		 * diamondCostOrg and getDuration is diamondCost. getCode is purposeType and isLocked is
		 * inConstruction. Renaming, retyping or swapping a field changes what these getters
		 * report.
		 */
		public static class QueueItem implements Serializable, BuildQueueEntry {

			private static final long serialVersionUID = 3150587407995107299L;
			/**
			 * Handed out unchanged by getPermissions, so a null here makes getPermissions return
			 * null, and callers must check before asking canView, canEdit or canDelete.
			 */
			private AvailableOptions availableOptions;
			private String description;
			private int diamondCost;
			private int diamondCostOrg;
			private int id;
			private boolean inConstruction;
			private int level;
			private String name;
			private String purposeType;
			private int refundGold;
			private int refundIron;
			private int refundStone;
			private int refundWood;
			private int timeLeft;
			private int typeId;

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

			public void setPurposeType(String purposeType) {
				this.purposeType = purposeType;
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
			public String getCode() {
				return purposeType;
			}

			@Override
			public int getCost() {
				return refundWood;
			}

			/**
			 * Maps its three flags onto the Permissions interface under other names: canView
			 * reports canFastEnd, canEdit reports canSwitch and canDelete reports canCancel. A
			 * caller asking canView is therefore reading the fast-end flag.
			 */
			public static class AvailableOptions implements Serializable, BuildQueueEntry.Permissions {

				private static final long serialVersionUID = 7754845162185032003L;
				/**
				 * All three flags default to false, so an entry whose options were never set
				 * denies view, edit and delete.
				 */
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
	}
}
