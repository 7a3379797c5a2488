/*
 * Holds the result of an alliance search as an array of AlliancesItem entries, each with an id, a
 * member count and a name. Values go in only through setters, and the array is stored as passed,
 * without copying.
 */
package org.pelrirel.android.v6.mvc.entity.ranking;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RankingSearchAllianceEntity extends BaseEntity {

	private AlliancesItem[] alliances;

	private static final long serialVersionUID = -8927879364687171864L;

	public void setAlliances(AlliancesItem[] alliances) {
		this.alliances = alliances;
	}

	public static class AlliancesItem implements Serializable {

		private int id;
		private int memberCount;
		private String name;

		private static final long serialVersionUID = -552499149752039167L;

		public void setId(int id) {
			this.id = id;
		}

		public void setMemberCount(int memberCount) {
			this.memberCount = memberCount;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

}
