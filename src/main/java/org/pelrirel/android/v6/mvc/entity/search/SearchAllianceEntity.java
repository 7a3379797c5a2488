/*
 * Holds alliance search results as an array of AlliancesItem, each filled with an id, name, member
 * count and points through setters.
 */
package org.pelrirel.android.v6.mvc.entity.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SearchAllianceEntity extends BaseEntity {

	private static final long serialVersionUID = 6513242156322415758L;

	/**
	 * Null until setAlliances is called. The setter keeps the given array reference rather than a
	 * copy.
	 */
	private AlliancesItem[] alliances;

	public void setAlliances(AlliancesItem[] alliances) {
		this.alliances = alliances;
	}

	/**
	 * Implements Serializable itself, as every object inside a serialized graph must.
	 */
	public static class AlliancesItem implements Serializable {

		private static final long serialVersionUID = 5652131313693506391L;

		private int id;
		private String name;
		private int memberCount;
		private int points;

		public void setId(int id) {
			this.id = id;
		}

		public void setMemberCount(int memberCount) {
			this.memberCount = memberCount;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPoints(int points) {
			this.points = points;
		}
	}
}
