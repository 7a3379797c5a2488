/*
 * Holds a mission-list payload and presents it through the MissionRewards contract. MissionsEntity
 * stores one Missions object and hands it out from getMissions. Missions keeps the personal and
 * alliance item arrays plus attack counters. It maps getItems to the personal array, getRewards to
 * the alliance array and getCount to incommingAttacks. The two nested item classes carry the same
 * route, id and timer fields behind IMissionItem, and differ mainly in how isHoldingDestroyed is
 * answered. Everything is filled through setters and read through the interface methods.
 */
package org.pelrirel.android.v6.mvc.entity.missions;

import java.io.Serializable;

import app.model.mission.MissionRewards;

public class MissionsEntity extends MissionsAbstractEntity {

	private static final long serialVersionUID = 3827961395830771789L;
	private Missions missions;

	@Override
	public MissionRewards getMissions() {
		// Returned as the MissionRewards interface; null until setMissions has been called, since
		// the field has no initializer.
		return missions;
	}

	public void setMissions(Missions missions) {
		this.missions = missions;
	}

	public static class Missions implements Serializable, MissionRewards {
		private static final long serialVersionUID = 2595804223909937521L;
		/**
		 * Reaches callers only through getRewards, never through getItems.
		 */
		private AllianceItem[] alliance;
		private int incommingAllianceAttacks;
		private int incommingAttacks;
		private PersonalItem[] personal;

		@Override
		public IMissionItem[] getItems() {
			// The PersonalItem[] is returned as an IMissionItem[] without copying, so callers
			// share this very array. Storing an element that is not a PersonalItem into it throws
			// ArrayStoreException. Null if setPersonal was never called.
			return personal;
		}

		@Override
		public int getCount() {
			// Counts personal incoming attacks only; the separate alliance attack counter is not
			// added into this value.
			return incommingAttacks;
		}

		public void setAlliance(AllianceItem[] alliance) {
			this.alliance = alliance;
		}

		public void setIncommingAllianceAttacks(int incommingAllianceAttacks) {
			this.incommingAllianceAttacks = incommingAllianceAttacks;
		}

		public void setIncommingAttacks(int incommingAttacks) {
			this.incommingAttacks = incommingAttacks;
		}

		public void setPersonal(PersonalItem[] personal) {
			this.personal = personal;
		}

		@Override
		public IMissionItem[] getRewards() {
			// Same sharing rule as getItems: the AllianceItem[] itself is returned, so only
			// AllianceItem elements may be stored into it.
			return alliance;
		}

		@Override
		public long getStartTime() {
			// This payload carries no timing data, so start time, end time and duration all report
			// 0 whatever the items hold.
			return 0;
		}

		@Override
		public long getEndTime() {
			return 0;
		}

		@Override
		public long getDuration() {
			return 0;
		}

		/**
		 * Alliance-side mission row. It declares no serialVersionUID, so the runtime derives one
		 * from the class structure, and any field change alters it.
		 */
		public static class AllianceItem implements Serializable, IMissionItem {
			private int direction;
			private String from;
			private int id;
			private boolean isOwnMission;
			private int subType;
			private String tab;
			private int timeLeft;
			private String to;
			private int type;

			@Override
			public String getTab() {
				return tab;
			}

			@Override
			public String getFrom() {
				return from;
			}

			@Override
			public String getTo() {
				return to;
			}

			public void setDirection(int direction) {
				this.direction = direction;
			}

			public void setFrom(String from) {
				this.from = from;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setOwnMission(boolean isOwnMission) {
				this.isOwnMission = isOwnMission;
			}

			public void setSubType(int subType) {
				this.subType = subType;
			}

			public void setTab(String tab) {
				this.tab = tab;
			}

			public void setTo(String to) {
				this.to = to;
			}

			@Override
			public int getDirection() {
				return direction;
			}

			@Override
			public int getId() {
				return id;
			}

			@Override
			public int getType() {
				return type;
			}

			public void setType(int type) {
				this.type = type;
			}

			@Override
			public int getTimeLeft() {
				return timeLeft;
			}

			/**
			 * Stores the value as given, with no range check, so a countdown can be updated in
			 * place on an existing row.
			 */
			@Override
			public void setTimeLeft(int timeLeft) {
				this.timeLeft = timeLeft;
			}

			@Override
			public boolean isOwnMission() {
				return isOwnMission;
			}

			@Override
			public int getSubType() {
				return subType;
			}

			@Override
			public boolean isHoldingDestroyed() {
				// Alliance rows keep no holding-destroyed flag, so this always answers false.
				return false;
			}
		}

		/**
		 * Personal mission row. Unlike AllianceItem, it stores whether the target holding was
		 * destroyed and reports that through isHoldingDestroyed.
		 */
		public static class PersonalItem implements Serializable, IMissionItem {
			private static final long serialVersionUID = 3769452771778667907L;
			private int direction;
			private int enemyHoldingType;
			private String from;
			private int id;
			private boolean isHoldingDestroyed;
			private boolean isOwnMission;
			private int subType;
			private String tab;
			private int timeLeft;
			private String to;
			private int type;

			@Override
			public String getTab() {
				return tab;
			}

			@Override
			public String getFrom() {
				return from;
			}

			@Override
			public String getTo() {
				return to;
			}

			public void setDirection(int direction) {
				this.direction = direction;
			}

			public void setEnemyHoldingType(int enemyHoldingType) {
				this.enemyHoldingType = enemyHoldingType;
			}

			public void setFrom(String from) {
				this.from = from;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setHoldingDestroyed(boolean isHoldingDestroyed) {
				this.isHoldingDestroyed = isHoldingDestroyed;
			}

			public void setOwnMission(boolean isOwnMission) {
				this.isOwnMission = isOwnMission;
			}

			public void setSubType(int subType) {
				this.subType = subType;
			}

			@Override
			public int getDirection() {
				return direction;
			}

			@Override
			public int getId() {
				return id;
			}

			@Override
			public int getType() {
				return type;
			}

			public void setTab(String tab) {
				this.tab = tab;
			}

			@Override
			public boolean isHoldingDestroyed() {
				return isHoldingDestroyed;
			}

			public void setTo(String to) {
				this.to = to;
			}

			public void setType(int type) {
				this.type = type;
			}

			@Override
			public int getTimeLeft() {
				return timeLeft;
			}

			/**
			 * Like the alliance row, the remaining time is overwritten as given, with no check on
			 * its range.
			 */
			@Override
			public void setTimeLeft(int timeLeft) {
				this.timeLeft = timeLeft;
			}

			@Override
			public boolean isOwnMission() {
				return isOwnMission;
			}

			@Override
			public int getSubType() {
				return subType;
			}
		}

	}
}
