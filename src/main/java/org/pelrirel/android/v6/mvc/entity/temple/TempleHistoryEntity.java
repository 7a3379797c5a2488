/*
 * Holds the temple history: the current step, rewards received as type and amount strings, and the
 * unlocked chest types with name, image index, opened count and total count. setImage is the only
 * setter that changes its input; every other setter stores its value unchanged, and every array is
 * kept by reference.
 */
package org.pelrirel.android.v6.mvc.entity.temple;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TempleHistoryEntity extends BaseEntity {

	private static final long serialVersionUID = -5892331115395366900L;

	public static class RewardHistoryItem implements Serializable {

		private static final long serialVersionUID = 4052337844773316444L;
		private String amount;
		private String type;

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}
	}

	public static class UnlockedChestTypesItem implements Serializable {

		private static final long serialVersionUID = 1347352580005347861L;
		private int image;
		private String name;
		/**
		 * openedCount and totalCount are independent ints; nothing here keeps openedCount at or
		 * below totalCount.
		 */
		private int openedCount;
		private int totalCount;

		public int getImage() {
			return image;
		}

		public int getOpenedCount() {
			return openedCount;
		}

		public int getTotalCount() {
			return totalCount;
		}

		/**
		 * For example, setImage(1) stores 0 and getImage then returns 0, while setImage(0) stores
		 * -1; there is no bound check, so callers indexing with the result must handle -1, and
		 * Integer.MIN_VALUE wraps to Integer.MAX_VALUE.
		 */
		public void setImage(int value) {
			image = value - 1; // stored as a zero-based index
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setOpenedCount(int openedCount) {
			this.openedCount = openedCount;
		}

		public void setTotalCount(int totalCount) {
			this.totalCount = totalCount;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * A plain int step number kept separately from the history arrays; nothing here checks it
	 * against them.
	 */
	private int currentStep;
	private RewardHistoryItem[] rewardHistory;
	private UnlockedChestTypesItem[] unlockedChestTypes;

	public int getCurrentStep() {
		return currentStep;
	}

	public RewardHistoryItem[] getRewardHistory() {
		return rewardHistory;
	}

	public UnlockedChestTypesItem[] getUnlockedChestTypes() {
		return unlockedChestTypes;
	}

	public void setCurrentStep(int currentStep) {
		this.currentStep = currentStep;
	}

	public void setRewardHistory(RewardHistoryItem[] rewardHistory) {
		this.rewardHistory = rewardHistory;
	}

	public void setUnlockedChestTypes(UnlockedChestTypesItem[] unlockedChestTypes) {
		this.unlockedChestTypes = unlockedChestTypes;
	}

}
