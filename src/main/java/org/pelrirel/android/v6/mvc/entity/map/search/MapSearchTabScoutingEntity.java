/*
 * Holds the scouting tab of map search: the tab number, whether the player has an alliance, the
 * filters for this tab and information about scouting reports. The filters have the same two-level
 * id and name shape as the alliance tab but use their own classes. ReportsInfo gives the last
 * report time as a string and the time to the next report as an int, both passed through
 * unchanged.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MapSearchTabScoutingEntity extends BaseEntity {

	private static final long serialVersionUID = -8853043200826422374L;

	private boolean hasAlliance;
	/**
	 * Null until set, so callers reading report times must check it first.
	 */
	private ReportsInfo reportsInfo;
	private FiltersItem[] filters;
	private int tab;

	public boolean isHasAlliance() {
		return hasAlliance;
	}

	public ReportsInfo getReportsInfo() {
		return reportsInfo;
	}

	public void setFilters(FiltersItem[] filters) {
		this.filters = filters;
	}

	public void setHasAlliance(boolean hasAlliance) {
		this.hasAlliance = hasAlliance;
	}

	public void setReportsInfo(ReportsInfo reportsInfo) {
		this.reportsInfo = reportsInfo;
	}

	public void setTab(int tab) {
		this.tab = tab;
	}

	/**
	 * Filters sub entity.
	 * 
	 */
	public static class FiltersItem implements Serializable {

		private static final long serialVersionUID = -2690156845852129020L;

		private int id;
		private String name;
		private OptionsItem[] options;

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setOptions(OptionsItem[] options) {
			this.options = options;
		}

		/**
		 * Options sub entity.
		 * 
		 */
		public static class OptionsItem implements Serializable {

			private static final long serialVersionUID = 3617861311115981090L;

			private int id;
			private String name;

			public void setId(int id) {
				this.id = id;
			}

			public void setName(String name) {
				this.name = name;
			}

		}
	}

	/**
	 * ReportsInfo sub entity.
	 * 
	 */
	public static class ReportsInfo implements Serializable {

		private static final long serialVersionUID = -7257304034278178606L;
		/**
		 * The timestamp is kept as text and not parsed here, so any format check falls to the
		 * reader.
		 */
		private String lastReportTimestamp;
		/**
		 * Reads 0 when unset, which looks the same as an explicitly set zero.
		 */
		private int timeToNextReport;

		public String getLastReportTimestamp() {
			return lastReportTimestamp;
		}

		public int getTimeToNextReport() {
			return timeToNextReport;
		}

		public void setLastReportTimestamp(String lastReportTimestamp) {
			this.lastReportTimestamp = lastReportTimestamp;
		}

		public void setTimeToNextReport(int timeToNextReport) {
			this.timeToNextReport = timeToNextReport;
		}

	}
}
