/*
 * Holds one special event for display: its name, goal and description, a countdown, spawn and kill
 * counts, leaderboard rows, reward tiers by rank range, and the current user's own rank. The outer
 * class keeps only references to the nested Serializable types below, and the accessors that exist
 * read or write one field each without logic.
 */
package org.pelrirel.android.v6.mvc.entity.events;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

public class SpecialEventEntity extends BaseEntity {
	private int eventId;
	private int participants;
	/**
	 * Stored as a raw int; this class attaches no meaning to its values.
	 */
	private int state;
	private String eventName;
	private String goal;
	/**
	 * Kept as an array of strings rather than one text, and the getter returns the same array, so
	 * caller edits change this entity.
	 */
	private String[] description;
	/**
	 * Reads false until setHasNext(true) is called.
	 */
	private boolean hasNext;
	private TimerInfo timerInfo;
	private JollyInfo jollyInfo;
	/**
	 * Leaderboard rows, returned as the stored array without copying.
	 */
	private UserItem[] userItems;
	private SpecialEventRewardItem[] rewards;
	private UserRankInfo userRankInfo;

	public void setJollyInfo(JollyInfo jollyInfo) {
		this.jollyInfo = jollyInfo;
	}

	public void setParticipants(int participants) {
		this.participants = participants;
	}

	public void setRewards(SpecialEventRewardItem[] rewards) {
		this.rewards = rewards;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTimerInfo(TimerInfo timerInfo) {
		this.timerInfo = timerInfo;
	}

	public void setUserItems(UserItem[] userItems) {
		this.userItems = userItems;
	}

	public void setUserRankInfo(UserRankInfo userRankInfo) {
		this.userRankInfo = userRankInfo;
	}

	public String[] getDescription() {
		return description;
	}

	public String getGoal() {
		return goal;
	}

	public JollyInfo getJollyInfo() {
		return jollyInfo;
	}

	public int getParticipants() {
		return participants;
	}

	public SpecialEventRewardItem[] getRewards() {
		return rewards;
	}

	public TimerInfo getTimerInfo() {
		return timerInfo;
	}

	public UserItem[] getUserItems() {
		return userItems;
	}

	public UserRankInfo getUserRankInfo() {
		return userRankInfo;
	}

	public boolean isHasNext() {
		return hasNext;
	}

	public void setDescription(String[] description) {
		this.description = description;
	}

	public void setEventId(int eventId) {
		this.eventId = eventId;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public void setGoal(String goal) {
		this.goal = goal;
	}

	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}

	/**
	 * nextSpawnIn is a long, so it can hold values above 2147483647, which killed, as an int,
	 * cannot.
	 */
	public static class JollyInfo implements Serializable {
		private long nextSpawnIn;
		private int killed;

		public int getKilled() {
			return killed;
		}

		public long getNextSpawnIn() {
			return nextSpawnIn;
		}

		public void setKilled(int killed) {
			this.killed = killed;
		}

		public void setNextSpawnIn(long nextSpawnIn) {
			this.nextSpawnIn = nextSpawnIn;
		}
	}

	/**
	 * One row of the rewards list, either a header or a tier covering fromRank to toRank. isHeader
	 * has no setter, so a row keeps the kind it was built with.
	 */
	public static class SpecialEventRewardItem implements Serializable {
		private int fromRank;
		private int toRank;
		private String text;
		/**
		 * Reuses WorldBossEntity.Item, so any change to that type also changes what reward rows
		 * carry.
		 */
		private WorldBossEntity.Item[] items;
		private boolean isHeader;
		private int type;

		/**
		 * Declaring this constructor removes the implicit no-arg one, so every instance must state
		 * up front whether it is a header row.
		 */
		public SpecialEventRewardItem(boolean isHeader) {
			this.isHeader = isHeader;
		}

		public int getFromRank() {
			return fromRank;
		}

		public WorldBossEntity.Item[] getItems() {
			return items;
		}

		public int getToRank() {
			return toRank;
		}

		public boolean isHeader() {
			return isHeader;
		}

		public void setFromRank(int fromRank) {
			this.fromRank = fromRank;
		}

		public void setItems(WorldBossEntity.Item[] items) {
			this.items = items;
		}

		public void setText(String text) {
			this.text = text;
		}

		public int getType() {
			return type;
		}

		public void setToRank(int toRank) {
			this.toRank = toRank;
		}

		public void setType(int type) {
			this.type = type;
		}
	}

	/**
	 * Pairs a display text with a long timeLeft; the class does no counting down itself.
	 */
	public static class TimerInfo implements Serializable {
		private String text;
		private long timeLeft;

		public long getTimeLeft() {
			return timeLeft;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setTimeLeft(long timeLeft) {
			this.timeLeft = timeLeft;
		}

		public String getText() {
			return text;
		}
	}

	/**
	 * All five fields are strings, including rank and points, so sorting by rank or summing points
	 * needs parsing by the caller, and "10" sorts before "9" as text.
	 */
	public static class UserItem implements Serializable {
		private String points;
		private String rank;
		private String nextRank;
		private String userId;
		private String userName;

		public String getPoints() {
			return points;
		}

		public String getRank() {
			return rank;
		}

		public String getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setNextRank(String nextRank) {
			this.nextRank = nextRank;
		}

		public void setPoints(String points) {
			this.points = points;
		}

		public void setRank(String rank) {
			this.rank = rank;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}
	}

	/**
	 * Unlike UserItem, userId here is an int while rank and points stay strings, so matching this
	 * entry to a leaderboard row means converting one of the ids.
	 */
	public static class UserRankInfo implements Serializable {
		private int userId;
		private String userName;
		private int page;
		private String rank;
		private String points;

		public String getPoints() {
			return points;
		}

		public String getRank() {
			return rank;
		}

		public int getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setPage(int page) {
			this.page = page;
		}

		public void setPoints(String points) {
			this.points = points;
		}

		public void setRank(String rank) {
			this.rank = rank;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}
	}
}
