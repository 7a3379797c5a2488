/*
 * Holds a ranking of Warrior entries along with a list of date strings, a selected date, a from
 * and a to date, a description and a user id. Each Warrior has a rank, a long points total, its
 * own user id, a name and a battle count. All values are stored and returned as given, with no
 * ordering or checks applied to the ranking array.
 */
package org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class WarriorOfTheDayEntity extends BaseEntity {

	private static final long serialVersionUID = -3035716722155945176L;
	private String[] dates;
	private String description;
	private String fromDate;
	private Warrior[] ranking;
	private String selectedDate;
	private String toDate;
	/**
	 * This id is separate from each Warrior's userId field. Each one is set and read on its own.
	 */
	private int userId;

	public static class Warrior implements Serializable {

		private static final long serialVersionUID = 8331892329462697917L;
		private int rank;
		/**
		 * Points are a long while rank and battle count are ints, so point totals beyond the int
		 * range still fit.
		 */
		private long points;
		private int userId;
		private String userName;
		private int battlesCount;

		public int getRank() {
			return rank;
		}

		public long getPoints() {
			return points;
		}

		public int getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setBattlesCount(int battlesCount) {
			this.battlesCount = battlesCount;
		}

		public void setPoints(long points) {
			this.points = points;
		}

		public void setRank(int rank) {
			this.rank = rank;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

	}

	public String[] getDates() {
		return dates;
	}

	/**
	 * Returns the array in the order it was set; the shown code never sorts by rank.
	 */
	public Warrior[] getRanking() {
		return ranking;
	}

	public String getSelectedDate() {
		return selectedDate;
	}

	public int getUserId() {
		return userId;
	}

	/**
	 * Keeps the caller's array reference, not a copy.
	 */
	public void setDates(String[] dates) {
		this.dates = dates;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setRanking(Warrior[] ranking) {
		this.ranking = ranking;
	}

	public void setSelectedDate(String selectedDate) {
		this.selectedDate = selectedDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
