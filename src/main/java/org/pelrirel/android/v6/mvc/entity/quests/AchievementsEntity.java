/*
 * Carries a map of achievement entries keyed by string, where each entry is a flat Serializable
 * record of image, quest and tab numbers plus three status flags. QuestsEntity reuses the same
 * item type. The entity stores and returns the caller's HashMap reference unchanged, so edits made
 * through the getter change this entity's map, and the map is null until it is set.
 */
package org.pelrirel.android.v6.mvc.entity.quests;

import java.io.Serializable;
import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AchievementsEntity extends BaseEntity {

	private HashMap<String, AchievementItem> achievementItems;

	public HashMap<String, AchievementItem> getAchievementItems() {
		return achievementItems;
	}

	public void setAchievementItems(
			HashMap<String, AchievementItem> achievementItems) {
		this.achievementItems = achievementItems;
	}

	/**
	 * Declares no serialVersionUID, so Java derives one from the class shape; adding or removing a
	 * field changes that id and stops older serialized entries from loading.
	 */
	public static class AchievementItem implements Serializable {
		private int imageId;
		private boolean isCurrent;
		private boolean isFinished;
		private boolean isTaken;
		private int questId;
		private int tab;

		public int getImageId() {
			return imageId;
		}

		public int getQuestId() {
			return questId;
		}

		public int getTab() {
			return tab;
		}

		public boolean isCurrent() {
			return isCurrent;
		}

		public boolean isFinished() {
			return isFinished;
		}

		public boolean isTaken() {
			return isTaken;
		}

		public void setCurrent(boolean isCurrent) {
			this.isCurrent = isCurrent;
		}

		public void setFinished(boolean isFinished) {
			this.isFinished = isFinished;
		}

		public void setImageId(int imageId) {
			this.imageId = imageId;
		}

		public void setQuestId(int questId) {
			this.questId = questId;
		}

		public void setTab(int tab) {
			this.tab = tab;
		}

		public void setTaken(boolean isTaken) {
			this.isTaken = isTaken;
		}
	}
}
