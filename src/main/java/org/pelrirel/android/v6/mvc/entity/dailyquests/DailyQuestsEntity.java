/*
 * Holds the state of a daily quests screen as plain mutable fields: two quest lists, a points
 * track of rewards, a weekly progress block with its chest bar, a set of items, and the diamond
 * and generation figures with two permission flags. Nested static classes model each entry and are
 * each Serializable, so they can be serialized along with the outer entity. No method computes
 * anything, and each accessor reads or writes one field. Array setters keep the caller's array by
 * reference, so later edits to that array show through the getters.
 */
package org.pelrirel.android.v6.mvc.entity.dailyquests;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class DailyQuestsEntity extends BaseEntity {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes to
	 * this class.
	 */
	private static final long serialVersionUID = 5950939853970400841L;
	private WeeklyProgress weeklyProgress;
	/**
	 * Each ProgressItem carries its own points, reward type and amount, along with lock, claim and
	 * claimed flags.
	 */
	private ProgressItem[] progress;
	/**
	 * Military and economic quests share the QuestItem shape but are kept in separate arrays so
	 * each list can be read on its own.
	 */
	private QuestItem[] military;
	private ImperialItem[] ioItems;
	private QuestItem[] economic;
	/**
	 * These are stored exactly as set, with no check between them. The class never compares
	 * generationCost to availableDiamonds, and canGenerate is its own flag rather than being
	 * derived from them.
	 */
	private int availableDiamonds;
	private int generationCost;
	private boolean canClaimAll;
	private boolean canGenerate;

	public void setMilitary(QuestItem[] military) {
		this.military = military;
	}

	public void setProgress(ProgressItem[] progress) {
		this.progress = progress;
	}

	public void setWeeklyProgress(WeeklyProgress weeklyProgress) {
		this.weeklyProgress = weeklyProgress;
	}

	public boolean getCanClaimAll() {
		return canClaimAll;
	}

	public boolean getCanGenerate() {
		return canGenerate;
	}

	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public QuestItem[] getEconomic() {
		return economic;
	}

	public ImperialItem[] getIoItems() {
		return ioItems;
	}

	public int getGenerationCost() {
		return generationCost;
	}

	public QuestItem[] getMilitary() {
		return military;
	}

	public ProgressItem[] getProgress() {
		return progress;
	}

	public WeeklyProgress getWeeklyProgress() {
		return weeklyProgress;
	}

	public void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public void setCanClaimAll(boolean canClaimAll) {
		this.canClaimAll = canClaimAll;
	}

	public void setCanGenerate(boolean canGenerate) {
		this.canGenerate = canGenerate;
	}

	public void setEconomic(QuestItem[] economic) {
		this.economic = economic;
	}

	public void setGenerationCost(int generationCost) {
		this.generationCost = generationCost;
	}

	public void setIoItems(ImperialItem[] ioItems) {
		this.ioItems = ioItems;
	}

	/**
	 * Holds one slot of WeeklyProgress.progressbar. isEmpty and isOpen are independent booleans,
	 * so this class enforces no combination of them.
	 */
	public static class DailyQuestRewardChest implements Serializable {
		private boolean isEmpty;
		private int bonusId;
		private int points;
		private int hours;
		private boolean isOpen;
		private int categoryId;

		public int getCategoryId() {
			return categoryId;
		}

		public int getHours() {
			return hours;
		}

		public boolean isEmpty() {
			return isEmpty;
		}

		public boolean isOpen() {
			return isOpen;
		}

		public void setBonusId(int bonusId) {
			this.bonusId = bonusId;
		}

		public void setCategoryId(int categoryId) {
			this.categoryId = categoryId;
		}

		public void setEmpty(boolean isEmpty) {
			this.isEmpty = isEmpty;
		}

		public void setHours(int hours) {
			this.hours = hours;
		}

		public int getPoints() {
			return points;
		}

		public void setOpen(boolean isOpen) {
			this.isOpen = isOpen;
		}

		public void setPoints(int points) {
			this.points = points;
		}

	}

	/**
	 * progressPercent is a plain int with no bounds check, so a value outside 0 to 100 passes
	 * through unchanged. isFinished and isLocked are set separately and are not derived from the
	 * percent.
	 */
	public static class QuestItem implements Serializable {
		private int progressPercent;
		private boolean isFinished;
		private boolean isLocked;
		private int points;
		private int id;
		private String text;

		public int getProgressPercent() {
			return progressPercent;
		}

		public boolean isFinished() {
			return isFinished;
		}

		public boolean isLocked() {
			return isLocked;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setFinished(boolean isFinished) {
			this.isFinished = isFinished;
		}

		public void setLocked(boolean isLocked) {
			this.isLocked = isLocked;
		}

		public void setPoints(int points) {
			this.points = points;
		}

		public int getId() {
			return id;
		}

		public String getText() {
			return text;
		}

		public void setProgressPercent(int progressPercent) {
			this.progressPercent = progressPercent;
		}

		public int getPoints() {
			return points;
		}

		public void setText(String text) {
			this.text = text;
		}
	}

	public static class ProgressItem implements Serializable {

		/**
		 * Constants keep their declared order, so ordinal() and values() follow it, and reordering
		 * them changes both.
		 */
		public enum RewardType implements Serializable {
			IRON, WOOD, GOLD, STONE, ALL_RESOURCES, WHEEL_SPIN
		}

		/**
		 * This id is a long, while QuestItem.id is an int.
		 */
		private long id;
		private boolean isBonus;
		/**
		 * canClaim, isLocked and isClaimed are set independently, so nothing here stops canClaim
		 * and isClaimed from both being true.
		 */
		private boolean canClaim;
		private boolean isLocked;
		private boolean isClaimed;
		private RewardType rewardType;
		private int points;
		private int amount;

		public boolean getCanClaim() {
			return canClaim;
		}

		public int getAmount() {
			return amount;
		}

		public long getId() {
			return id;
		}

		public RewardType getRewardType() {
			return rewardType;
		}

		public boolean isBonus() {
			return isBonus;
		}

		public boolean isClaimed() {
			return isClaimed;
		}

		public boolean isLocked() {
			return isLocked;
		}

		public void setAmount(int amount) {
			this.amount = amount;
		}

		public int getPoints() {
			return points;
		}

		public void setCanClaim(boolean canClaim) {
			this.canClaim = canClaim;
		}

		public void setId(long id) {
			this.id = id;
		}

		public void setBonus(boolean isBonus) {
			this.isBonus = isBonus;
		}

		public void setClaimed(boolean isClaimed) {
			this.isClaimed = isClaimed;
		}

		public void setLocked(boolean isLocked) {
			this.isLocked = isLocked;
		}

		public void setPoints(int points) {
			this.points = points;
		}

		public void setRewardType(RewardType rewardType) {
			this.rewardType = rewardType;
		}
	}

	/**
	 * points and pointsGoal are separate ints, and no ratio is computed here. A caller computing a
	 * fill fraction, such as 150 of 300 giving one half, has to handle a pointsGoal of zero
	 * itself.
	 */
	public static class WeeklyProgress implements Serializable {
		/**
		 * Kept as an int exactly as received; nothing in this class counts it down.
		 */
		private int nextResetIn;
		private DailyQuestRewardChest[] progressbar;
		private int points;
		private int pointsGoal;
		/**
		 * reward and currentReward share the Reward type but are stored separately, so setting one
		 * leaves the other untouched.
		 */
		private WeeklyProgress.Reward reward;
		private WeeklyProgress.Reward currentReward;

		public Reward getCurrentReward() {
			return currentReward;
		}

		public int getNextResetIn() {
			return nextResetIn;
		}

		public int getPointsGoal() {
			return pointsGoal;
		}

		public DailyQuestRewardChest[] getProgressbar() {
			return progressbar;
		}

		public Reward getReward() {
			return reward;
		}

		public void setCurrentReward(Reward currentReward) {
			this.currentReward = currentReward;
		}

		public void setNextResetIn(int nextResetIn) {
			this.nextResetIn = nextResetIn;
		}

		public void setPoints(int points) {
			this.points = points;
		}

		public int getPoints() {
			return points;
		}

		public void setPointsGoal(int pointsGoal) {
			this.pointsGoal = pointsGoal;
		}

		public void setProgressbar(DailyQuestRewardChest[] progressbars) {
			this.progressbar = progressbars;
		}

		public void setReward(WeeklyProgress.Reward reward) {
			this.reward = reward;
		}

		/**
		 * Carries the same categoryId and hours pair as DailyQuestRewardChest, without the open
		 * and empty flags.
		 */
		public static class Reward implements Serializable {
			private int categoryId;
			private int hours;

			public int getCategoryId() {
				return categoryId;
			}

			public int getHours() {
				return hours;
			}

			public void setCategoryId(int categoryId) {
				this.categoryId = categoryId;
			}

			public void setHours(int hours) {
				this.hours = hours;
			}
		}
	}
}
