/*
 * Models quest data as a tree of Serializable holders. The top-level entity carries summary fields
 * and an achievement map, QuestsList carries the tab and sharing state together with the array of
 * Quest records, and Reward nests a Resources record of four integer amounts. No method computes
 * anything. Every getter returns the stored reference, so any array or map it hands out can be
 * changed by the caller, and the change shows up here.
 */
package org.pelrirel.android.v6.mvc.entity.quests;

import java.io.Serializable;
import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class QuestsEntity extends BaseEntity {

	/**
	 * This id is kept fixed so stored instances stay readable after compatible field changes;
	 * altering it breaks deserialization of every earlier form.
	 */
	private static final long serialVersionUID = 5520269904119314908L;

	/**
	 * The map reference is kept exactly as passed to setAchievementItems and stays null until that
	 * setter runs.
	 */
	private HashMap<String, AchievementsEntity.AchievementItem> achievementItems;
	/**
	 * areQuestsCompleted, canShare, the two tab arrays, shareRewardMultiplier, points and
	 * completedQuestCount also exist on QuestsList. The two copies are separate fields, so setting
	 * one never updates the other.
	 */
	private boolean areQuestsCompleted, canShare, isCurrentQuestCompleted;
	/**
	 * These are Integer arrays rather than int arrays, so single elements may be null, and
	 * unboxing a null element into an int throws NullPointerException.
	 */
	private Integer[] availableTabs, completedQuestsTabs;
	/**
	 * A byte holds only -128 to 127, so a caller narrowing a larger multiplier, such as (byte)
	 * 200, stores -56.
	 */
	private byte shareRewardMultiplier;
	private long points;
	private String description, goal, title, nextGoal;
	private QuestsEntity.QuestsList questsList;
	private int id, completedQuestCount, hintId, hintTab, imgNumber,
			progressState, progressTarget;
	private QuestsEntity.Reward reward;

	public void setPoints(long points) {
		this.points = points;
	}

	public void setProgressState(int progressState) {
		this.progressState = progressState;
	}

	public void setProgressTarget(int progressTarget) {
		this.progressTarget = progressTarget;
	}

	public void setQuestsList(QuestsList questsList) {
		this.questsList = questsList;
	}

	public void setReward(QuestsEntity.Reward reward) {
		this.reward = reward;
	}

	public void setShareRewardMultiplier(byte shareRewardMultiplier) {
		this.shareRewardMultiplier = shareRewardMultiplier;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public HashMap<String, AchievementsEntity.AchievementItem> getAchievementItems() {
		return achievementItems;
	}

	public QuestsEntity.QuestsList getQuestsList() {
		return questsList;
	}

	public void setAchievementItems(
			HashMap<String, AchievementsEntity.AchievementItem> achievementItems) {
		this.achievementItems = achievementItems;
	}

	public void setAreQuestsCompleted(boolean areQuestsCompleted) {
		this.areQuestsCompleted = areQuestsCompleted;
	}

	public void setAvailableTabs(Integer[] availableTabs) {
		this.availableTabs = availableTabs;
	}

	public void setCanShare(boolean canShare) {
		this.canShare = canShare;
	}

	public void setCompletedQuestCount(int completedQuestCount) {
		this.completedQuestCount = completedQuestCount;
	}

	public void setCompletedQuestsTabs(Integer[] completedQuestsTabs) {
		this.completedQuestsTabs = completedQuestsTabs;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGoal(String goal) {
		this.goal = goal;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImgNumber(int imgNumber) {
		this.imgNumber = imgNumber;
	}

	public void setCurrentQuestCompleted(boolean isCurrentQuestCompleted) {
		this.isCurrentQuestCompleted = isCurrentQuestCompleted;
	}

	public void setNextGoal(String nextGoal) {
		this.nextGoal = nextGoal;
	}

	/**
	 * One quest record. Like AchievementItem it has no explicit serialVersionUID, so any field
	 * change alters the derived id and stops earlier serialized quests from loading.
	 */
	public static class Quest implements Serializable {
		/**
		 * progressState and progressTarget are two raw ints; nothing here checks that state stays
		 * within target or computes a ratio from them.
		 */
		private int achievementId, id, imgNumber, progressState, progressTarget;
		private boolean isCurrentQuestCompleted, isRecommended;
		private String description, goal, title;
		private boolean hasNavigation;
		/**
		 * This stays null when the quest was given no reward, so readers of getReward must handle
		 * null.
		 */
		private QuestsEntity.Reward reward;

		public void setReward(QuestsEntity.Reward reward) {
			this.reward = reward;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getAchievementId() {
			return achievementId;
		}

		public String getDescription() {
			return description;
		}

		public String getGoal() {
			return goal;
		}

		public int getImgNumber() {
			return imgNumber;
		}

		public int getProgressState() {
			return progressState;
		}

		public int getProgressTarget() {
			return progressTarget;
		}

		public QuestsEntity.Reward getReward() {
			return reward;
		}

		public int getId() {
			return id;
		}

		public boolean hasNavigation() {
			return hasNavigation;
		}

		public boolean isCurrentQuestCompleted() {
			return isCurrentQuestCompleted;
		}

		public boolean isRecommended() {
			return isRecommended;
		}

		public void setAchievementId(int achievementId) {
			this.achievementId = achievementId;
		}

		public void setCurrentQuestCompleted(boolean isCurrentQuestCompleted) {
			this.isCurrentQuestCompleted = isCurrentQuestCompleted;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setGoal(String goal) {
			this.goal = goal;
		}

		public void setHasNavigation(boolean hasNavigation) {
			this.hasNavigation = hasNavigation;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setImgNumber(int imgNumber) {
			this.imgNumber = imgNumber;
		}

		public void setProgressState(int progressState) {
			this.progressState = progressState;
		}

		public void setProgressTarget(int progressTarget) {
			this.progressTarget = progressTarget;
		}

		public void setRecommended(boolean isRecommended) {
			this.isRecommended = isRecommended;
		}
	}

	/**
	 * Holds the tab and sharing state of the quest list together with the quests array. getQuests
	 * returns the stored array itself, and it is null until setQuests runs.
	 */
	public static class QuestsList implements Serializable {
		/**
		 * A short limits activeTab to -32768 through 32767, and a caller holding an int must cast
		 * it before calling setActiveTab.
		 */
		private short activeTab;
		private boolean areQuestsCompleted, canShare;
		private Integer[] availableTabs, completedQuestsTabs;
		private byte shareRewardMultiplier;
		private int completedQuestCount;
		private long points;
		private String[] skipFriendChallengeFor;
		private QuestsEntity.Quest[] quests;

		public Integer[] getAvailableTabs() {
			return availableTabs;
		}

		public short getActiveTab() {
			return activeTab;
		}

		public int getCompletedQuestCount() {
			return completedQuestCount;
		}

		public Integer[] getCompletedQuestsTabs() {
			return completedQuestsTabs;
		}

		public QuestsEntity.Quest[] getQuests() {
			return quests;
		}

		public byte getShareRewardMultiplier() {
			return shareRewardMultiplier;
		}

		public boolean isAreQuestsCompleted() {
			return areQuestsCompleted;
		}

		public void setActiveTab(short activeTab) {
			this.activeTab = activeTab;
		}

		public void setAreQuestsCompleted(boolean areQuestsCompleted) {
			this.areQuestsCompleted = areQuestsCompleted;
		}

		public void setAvailableTabs(Integer[] availableTabs) {
			this.availableTabs = availableTabs;
		}

		public void setCanShare(boolean canShare) {
			this.canShare = canShare;
		}

		public void setCompletedQuestCount(int completedQuestCount) {
			this.completedQuestCount = completedQuestCount;
		}

		public void setCompletedQuestsTabs(Integer[] completedQuestsTabs) {
			this.completedQuestsTabs = completedQuestsTabs;
		}

		public void setPoints(long points) {
			this.points = points;
		}

		public void setQuests(QuestsEntity.Quest[] quests) {
			this.quests = quests;
		}

		public void setShareRewardMultiplier(byte shareRewardMultiplier) {
			this.shareRewardMultiplier = shareRewardMultiplier;
		}

		public void setSkipFriendChallengeFor(String[] skipFriendChallengeFor) {
			this.skipFriendChallengeFor = skipFriendChallengeFor;
		}
	}

	/**
	 * Bundles a payout: a diamond count, an item array, a premium value kept as a string, and a
	 * Resources record. Any part left unset stays 0 or null, so a reader may meet a Reward whose
	 * items or resources are null.
	 */
	public static class Reward implements Serializable {
		private int diamonds;
		private ImperialItem[] items;
		private String premium;
		private Reward.Resources resources;

		public int getDiamonds() {
			return diamonds;
		}

		public ImperialItem[] getItems() {
			return items;
		}

		public String getPremium() {
			return premium;
		}

		public Reward.Resources getResources() {
			return resources;
		}

		public void setDiamonds(int diamonds) {
			this.diamonds = diamonds;
		}

		public void setItems(ImperialItem[] items) {
			this.items = items;
		}

		public void setPremium(String premium) {
			this.premium = premium;
		}

		public void setResources(Reward.Resources resources) {
			this.resources = resources;
		}

		/**
		 * Holds four independent int amounts, each 0 by default and capped by int at
		 * 2,147,483,647; no setter here rejects a negative amount.
		 */
		public static class Resources implements Serializable {
			private int gold, iron, stone, wood;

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

}
