/*
 * Holds a combined search result in two independent arrays, one of users and one of alliances,
 * each filled through its own setter. UsersItem adds map coordinates x and y and an alliance name
 * to the id, name and points. This AlliancesItem has the same fields as the one in
 * SearchAllianceEntity but is a separate class, so the two cannot be assigned to each other.
 */
package org.pelrirel.android.v6.mvc.entity.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SearchPlayerAndAllianceEntity extends BaseEntity {

	private static final long serialVersionUID = -8703160340172641340L;

	/**
	 * Either array may be null when its setter was not called, independently of the other.
	 */
	private AlliancesItem[] alliances;
	private UsersItem[] users;

	public void setAlliances(AlliancesItem[] alliances) {
		this.alliances = alliances;
	}

	public void setUsers(UsersItem[] users) {
		this.users = users;
	}

	public static class UsersItem implements Serializable {

		private static final long serialVersionUID = 4517923635694273929L;

		private int id;
		private String name;
		private int points;
		/**
		 * Plain alliance name text, not a reference to one of the AlliancesItem entries.
		 */
		private String alliance;
		private int x;
		private int y;

		public void setAlliance(String alliance) {
			this.alliance = alliance;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPoints(int points) {
			this.points = points;
		}

		public void setX(int x) {
			this.x = x;
		}

		public void setY(int y) {
			this.y = y;
		}
	}

	/**
	 * A distinct type from SearchAllianceEntity.AlliancesItem despite identical fields.
	 */
	public static class AlliancesItem implements Serializable {

		private static final long serialVersionUID = 8208108399867927896L;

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
