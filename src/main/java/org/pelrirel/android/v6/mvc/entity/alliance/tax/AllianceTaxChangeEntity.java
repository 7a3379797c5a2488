/*
 * Carries the alliance tax state for a tax change: the current percentage for each of four
 * resources, whether the user may change it, and a history of earlier rates. Values enter only
 * through setters; no getters are declared here. Its nested TaxLogItem and CurrentTax are distinct
 * from the same-named types in AllianceTaxLogEntity and don't implement IAllianceTax.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.tax;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceTaxChangeEntity extends BaseEntity {

	private static final long serialVersionUID = 7243505418106365184L;
	private CurrentTax currentTax;
	private boolean hasRights;
	/**
	 * Null until setTaxLog is called; the array reference is stored as given.
	 */
	private TaxLogItem[] taxLog;

	public void setCurrentTax(CurrentTax currentTax) {
		this.currentTax = currentTax;
	}

	public void setHasRights(boolean hasRights) {
		this.hasRights = hasRights;
	}

	public void setTaxLog(TaxLogItem[] taxLog) {
		this.taxLog = taxLog;
	}

	public static class TaxLogItem implements Serializable {

		/**
		 * An explicit id keeps serialized log rows readable after edits to this class; changing it
		 * stops older serialized rows from loading.
		 */
		private static final long serialVersionUID = -8515244647423270405L;
		private String dateTime;
		private int goldPercent;
		private int ironPercent;
		private int stonePercent;
		private int woodPercent;

		public void setDateTime(String dateTime) {
			this.dateTime = dateTime;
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

		public void setWoodPercent(int woodPercent) {
			this.woodPercent = woodPercent;
		}
	}

	public static class CurrentTax implements Serializable {

		private static final long serialVersionUID = -8715134975746572806L;
		private int goldPercent;
		private int ironPercent;
		private int stonePercent;

		private int woodPercent;

		public void setGoldPercent(int goldPercent) {
			this.goldPercent = goldPercent;
		}

		public void setIronPercent(int ironPercent) {
			this.ironPercent = ironPercent;
		}

		public void setStonePercent(int stonePercent) {
			this.stonePercent = stonePercent;
		}

		public void setWoodPercent(int woodPercent) {
			this.woodPercent = woodPercent;
		}
	}
}
