/*
 * Holds diplomacy proposals for an alliance as an array of nested AlliancesItem records, with a
 * flag for whether the viewing user has rights. Each record pairs relationId with toRelationId,
 * alongside an id, a name and an end date kept as text.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.diplomacy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceDiplomacyReceivedSentEntity extends BaseEntity {
	private static final long serialVersionUID = 9013036863912120721L;
	private AlliancesItem[] alliances;
	private boolean hasRights;

	/**
	 * Returns the array held, not a copy; null until setAlliances is called.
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

	public static class AlliancesItem implements Serializable {
		private static final long serialVersionUID = 1858789150978207216L;
		private String endDate;
		private int id;
		private String name;
		private int relationId;
		/**
		 * Stored beside relationId so one record carries two relation ids; both default to 0 until
		 * their setters are called.
		 */
		private int toRelationId;

		public String getEndDate() {
			return endDate;
		}
		
		public int getRelationId() {
			return relationId;
		}
		
		public int getToRelationId() {
			return toRelationId;
		}

		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setRelationId(int relationId) {
			this.relationId = relationId;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setToRelationId(int toRelationId) {
			this.toRelationId = toRelationId;
		}
	}
}
