/*
 * Describes an era: its number, name, speed, end date, remaining time and instant-construction and
 * instant-research limits, plus two Realm arrays, latestRealms and upcomingRealms. Each Realm
 * carries its own timing, URL, rules id, flags, a LanguageInfo and a view configuration typed from
 * ZendaZoEntity. All state sits in private fields with getters and setters. Nothing is derived,
 * validated or copied, so arrays and nested objects come back as the stored references and may be
 * null.
 */
package org.pelrirel.android.v6.mvc.entity.calendar;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;

public class CalendarEntity extends BaseEntity {

	private static final long serialVersionUID = -6593858849379251544L;
	private int allianceLoyaltyStatusTimeCoeff;
	private String endDate;
	private int eraNum;
	/**
	 * isEndless and isPlannedEnd default to false, and their setters drop the is prefix.
	 */
	private boolean isEndless;
	private boolean isPlannedEnd;
	/**
	 * latestRealms and upcomingRealms are separate arrays of the same Realm type. Nothing here
	 * keeps a realm out of both, and each getter returns the stored reference.
	 */
	private Realm[] latestRealms;
	private int maxInstantConstruction;
	private int maxInstantResearch;
	private String name;
	/**
	 * remainingTime is long while the other counts are int, so it holds values past 2,147,483,647
	 * where an int would wrap.
	 */
	private long remainingTime;
	private int speed;
	private Realm[] upcomingRealms;

	public void setLatestRealms(Realm[] latestRealms) {
		this.latestRealms = latestRealms;
	}

	public void setMaxInstantConstruction(int maxInstantConstruction) {
		this.maxInstantConstruction = maxInstantConstruction;
	}

	public void setMaxInstantResearch(int maxInstantResearch) {
		this.maxInstantResearch = maxInstantResearch;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPlannedEnd(boolean isPlannedEnd) {
		this.isPlannedEnd = isPlannedEnd;
	}

	public void setRemainingTime(long remainingTime) {
		this.remainingTime = remainingTime;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setUpcomingRealms(Realm[] upcomingRealms) {
		this.upcomingRealms = upcomingRealms;
	}
	
	public int getAllianceLoyaltyStatusTimeCoeff() {
		return allianceLoyaltyStatusTimeCoeff;
	}

	public String getEndDate() {
		return endDate;
	}

	public int getEraNum() {
		return eraNum;
	}

	public Realm[] getLatestRealms() {
		return latestRealms;
	}

	public int getMaxInstantConstruction() {
		return maxInstantConstruction;
	}

	public String getName() {
		return name;
	}

	public int getMaxInstantResearch() {
		return maxInstantResearch;
	}

	public long getRemainingTime() {
		return remainingTime;
	}

	public int getSpeed() {
		return speed;
	}

	public Realm[] getUpcomingRealms() {
		return upcomingRealms;
	}

	public boolean isEndless() {
		return isEndless;
	}

	public void setAllianceLoyaltyStatusTimeCoeff(int allianceLoyaltyStatusTimeCoeff) {
		this.allianceLoyaltyStatusTimeCoeff = allianceLoyaltyStatusTimeCoeff;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setEndless(boolean isEndless) {
		this.isEndless = isEndless;
	}

	public void setEraNum(int eraNum) {
		this.eraNum = eraNum;
	}

	/**
	 * Nested in CalendarEntity yet referenced by Realm.languageInfo. Serializing a Realm writes
	 * its LanguageInfo too, which requires this class to be Serializable.
	 */
	public static class LanguageInfo implements Serializable {

		private static final long serialVersionUID = 2990472471513176725L;
		private String code;
		private long version;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setVersion(long version) {
			this.version = version;
		}
	}

	public static class Realm implements Serializable {

		private static final long serialVersionUID = -7509964961592789219L;
		private String endDate;
		private boolean hasReg;
		@SuppressWarnings("unused")
		private String ioVersion;
		private boolean isInVacationMode;
		private boolean isNewRealm;
		private LanguageInfo languageInfo;
		private String name;
		private int nomer;
		private long openedTime;
		private String realmUrl;
		private int rulesId;
		/**
		 * Realm keeps its own speed, separate from CalendarEntity.speed, and setting one never
		 * updates the other.
		 */
		private int speed;
		/**
		 * startData is a String beside the numeric openedTime and upcomingTime, and no conversion
		 * links them.
		 */
		private String startData;
		private long upcomingTime;
		/**
		 * Holds the ViewConfig reference passed to setViewConfig, not a copy, so later changes to
		 * that object show up through getViewConfig.
		 */
		private ZendaZoEntity.ViewConfig viewConfig;

		public void setOpenedTime(long openedTime) {
			this.openedTime = openedTime;
		}

		public void setRealmUrl(String realmUrl) {
			this.realmUrl = realmUrl;
		}

		public void setRulesId(int rulesId) {
			this.rulesId = rulesId;
		}

		public void setSpeed(int speed) {
			this.speed = speed;
		}

		public void setStartData(String startData) {
			this.startData = startData;
		}

		public void setUpcomingTime(long upcomingTime) {
			this.upcomingTime = upcomingTime;
		}

		public void setViewConfig(ZendaZoEntity.ViewConfig viewConfig) {
			this.viewConfig = viewConfig;
		}

		public String getEndDate() {
			return endDate;
		}

		public LanguageInfo getLanguageInfo() {
			return languageInfo;
		}

		public int getNomer() {
			return nomer;
		}

		public long getOpenedTime() {
			return openedTime;
		}

		public String getRealmUrl() {
			return realmUrl;
		}

		public int getRulesId() {
			return rulesId;
		}

		public String getStartData() {
			return startData;
		}

		public String getName() {
			return name;
		}

		public long getUpcomingTime() {
			return upcomingTime;
		}

		public ZendaZoEntity.ViewConfig getViewConfig() {
			return viewConfig;
		}

		public boolean isHasReg() {
			return hasReg;
		}

		public boolean isInVacationMode() {
			return isInVacationMode;
		}

		public boolean isNewRealm() {
			return isNewRealm;
		}

		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}

		public void setHasReg(boolean hasReg) {
			this.hasReg = hasReg;
		}

		public void setInVacationMode(boolean isInVacationMode) {
			this.isInVacationMode = isInVacationMode;
		}

		public void setIoVersion(String ioVersion) {
			this.ioVersion = ioVersion;
		}

		public void setLanguageInfo(LanguageInfo languageInfo) {
			this.languageInfo = languageInfo;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setNewRealm(boolean isNewRealm) {
			this.isNewRealm = isNewRealm;
		}

		public void setNomer(int nomer) {
			this.nomer = nomer;
		}

	}

}
