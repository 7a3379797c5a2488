/*
 * Holds the alliances an alliance currently has diplomatic relations with, plus whether the
 * viewing user has rights over them. The outer entity keeps an array of nested AlliancesItem
 * records. Each record carries an id, a name, a relation id, an active flag, start and end dates
 * as text, a long startIn and gold.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.diplomacy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceDiplomacyCurrentEntity extends BaseEntity {
	private static final long serialVersionUID = 9124368819807535010L;
	private AlliancesItem[] alliances;
	private boolean hasRights;

	/**
	 * Returns the stored array itself rather than a copy, so a caller that changes an element
	 * changes this entity; null until setAlliances runs.
	 */
	public AlliancesItem[] getAlliances() {
		return alliances;
	}

	public boolean hasRights() {
		return hasRights;
	}

	public void setAlliances(AlliancesItem[] alliances) {
		this.alliances = alliances;
	}

	public void setHasRights(boolean hasRights) {
		this.hasRights = hasRights;
	}

	/**
	 * Separate from the AlliancesItem nested in AllianceDiplomacyReceivedSentEntity despite the
	 * shared name; implements Serializable itself so the items can go through Java serialization.
	 */
	public static class AlliancesItem implements Serializable {
		private static final long serialVersionUID = 7860083282685796999L;
		private String endDate;
		private int gold;
		private int id;
		private boolean isActive;
		private String name;
		private int relationId;
		private String startDate;
		private long startIn;

		public String getEndDate() {
			return endDate;
		}

		public boolean isActive() {
			return isActive;
		}

		public int getRelationId() {
			return relationId;
		}

		public long getStartIn() {
			return startIn;
		}

		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}

		public void setGold(int gold) {
			this.gold = gold;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setActive(boolean isActive) {
			this.isActive = isActive;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setRelationId(int relationId) {
			this.relationId = relationId;
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}

		public void setStartIn(long startIn) {
			this.startIn = startIn;
		}
	}
}
