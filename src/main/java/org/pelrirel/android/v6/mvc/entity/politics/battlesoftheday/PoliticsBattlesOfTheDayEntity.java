package org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Holds one page of battle records as an array of BattlesItem values, plus a flag that marks the
 * final page. Each item pairs a date string with a net worth, a report id and a winner name, all
 * stored and returned without checks.
 */
public class PoliticsBattlesOfTheDayEntity extends BaseEntity {

	private static final long serialVersionUID = -5766297285213829396L;
	private BattlesItem[] battles;
	/**
	 * Defaults to false, so a page counts as not the last one until setLastPage(true) runs.
	 */
	private boolean isLastPage;

	public static class BattlesItem implements Serializable {

		private static final long serialVersionUID = 5416151397707864329L;
		/**
		 * The date is kept as a plain string; nothing here parses or checks its format.
		 */
		private String date;
		private int netWorth;
		private int reportId;
		private String winnerName;

		public String getDate() {
			return date;
		}

		public int getNetWorth() {
			return netWorth;
		}

		public int getReportId() {
			return reportId;
		}

		public String getWinnerName() {
			return winnerName;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setNetWorth(int netWorth) {
			this.netWorth = netWorth;
		}

		public void setReportId(int reportId) {
			this.reportId = reportId;
		}

		public void setWinnerName(String winnerName) {
			this.winnerName = winnerName;
		}

	}

	public BattlesItem[] getBattles() {
		return battles;
	}

	/**
	 * Stores the caller's array itself. A null array is kept as null, and getBattles then returns
	 * null too.
	 */
	public void setBattles(BattlesItem[] battles) {
		this.battles = battles;
	}

	public void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public boolean isLastPage() {
		return isLastPage;
	}

}
