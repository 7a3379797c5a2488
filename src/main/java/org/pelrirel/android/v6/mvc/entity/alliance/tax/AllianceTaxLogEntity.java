/*
 * Read-write form of alliance tax data: the rates in force now, whether the user holds rights to
 * edit them, and a log of past rate sets. Both nested types implement IAllianceTax, so a current
 * rate and a log row can be shown through one interface. The current rate has no timestamp, so its
 * getDateTime always yields null, and any code reading dates through the interface must allow for
 * that.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.tax;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceTaxLogEntity extends BaseEntity {

	private static final long serialVersionUID = -4482438581440094803L;
	private CurrentTax currentTax;
	private boolean hasRights;
	/**
	 * Stored and returned as the same array reference, so a caller that edits the returned array
	 * changes this entity.
	 */
	private TaxLogItem[] taxLog;

	public CurrentTax getCurrentTax() {
		return currentTax;
	}

	public boolean getHasRights() {
		return hasRights;
	}

	public TaxLogItem[] getTaxLog() {
		return taxLog;
	}

	public void setCurrentTax(CurrentTax currentTax) {
		this.currentTax = currentTax;
	}

	public void setHasRights(boolean hasRights) {
		this.hasRights = hasRights;
	}

	public void setTaxLog(TaxLogItem[] taxLog) {
		this.taxLog = taxLog;
	}

	/**
	 * One dated entry of past percentages; the setters accept any int, with no range check.
	 */
	public static class TaxLogItem implements IAllianceTax {

		private static final long serialVersionUID = 6854120308836229351L;
		private String dateTime;
		private int goldPercent;
		private int ironPercent;
		private int stonePercent;
		private int woodPercent;

		@Override
		public int getIronPercent() {
			return ironPercent;
		}

		@Override
		public int getWoodPercent() {
			return woodPercent;
		}

		@Override
		public String getDateTime() {
			return dateTime;
		}

		@Override
		public int getGoldPercent() {
			return goldPercent;
		}

		public void setDateTime(String dateTime) {
			this.dateTime = dateTime;
		}

		public void setGoldPercent(int goldPercent) {
			this.goldPercent = goldPercent;
		}

		public void setIronPercent(int ironPercent) {
			this.ironPercent = ironPercent;
		}

		@Override
		public int getStonePercent() {
			return stonePercent;
		}

		public void setStonePercent(int stonePercent) {
			this.stonePercent = stonePercent;
		}

		public void setWoodPercent(int woodPercent) {
			this.woodPercent = woodPercent;
		}
	}

	public static class CurrentTax implements IAllianceTax {

		private static final long serialVersionUID = 4637101623865422163L;
		private int goldPercent;
		private int ironPercent;
		private int stonePercent;
		private int woodPercent;

		@Override
		public int getIronPercent() {
			return ironPercent;
		}

		@Override
		public int getWoodPercent() {
			return woodPercent;
		}

		@Override
		public int getGoldPercent() {
			return goldPercent;
		}

		public void setGoldPercent(int goldPercent) {
			this.goldPercent = goldPercent;
		}

		public void setIronPercent(int ironPercent) {
			this.ironPercent = ironPercent;
		}

		public void setStonePercent(int stonePercent) {
			this.stonePercent = stonePercent;
		}

		@Override
		public int getStonePercent() {
			return stonePercent;
		}

		public void setWoodPercent(int woodPercent) {
			this.woodPercent = woodPercent;
		}

		/**
		 * Always null, since only log rows carry a date, so a CurrentTax shown beside log entries
		 * has no timestamp.
		 */
		@Override
		public String getDateTime() {
			return null;
		}
	}
}
