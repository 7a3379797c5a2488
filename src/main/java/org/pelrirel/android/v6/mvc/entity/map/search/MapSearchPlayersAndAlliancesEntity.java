/*
 * Holds a combined map search result with two separate arrays, one of player entries and one of
 * alliance entries, each null until set. UsersItem records a player's id, name, points, alliance
 * name, distance and coordinates. AlliancesItem records an alliance's id, name and member count.
 * Nothing links a user to an entry in the alliances array except the alliance name string the user
 * carries.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Map search players and alliances entity
 * 
 */
public class MapSearchPlayersAndAlliancesEntity extends BaseEntity {
	private static final long serialVersionUID = -4033260581719466113L;

	/**
	 * Getters return these arrays as stored, so a caller's changes to elements affect this entity.
	 */
	private AlliancesItem[] alliances;
	private UsersItem[] users;

	public AlliancesItem[] getAlliances() {
		return alliances;
	}

	public UsersItem[] getUsers() {
		return users;
	}

	public void setAlliances(AlliancesItem[] alliances) {
		this.alliances = alliances;
	}

	public void setUsers(UsersItem[] users) {
		this.users = users;
	}

	/**
	 * Helper class.
	 */
	public static class UsersItem implements Serializable {
		private static final long serialVersionUID = 9165399222062270444L;

		/**
		 * The alliance is given by name only, with no id, so matching a user to an AlliancesItem
		 * must compare names.
		 */
		private String allianceName;
		private int distance;
		private int id;
		private String name;
		private int points;
		private int x;
		private int y;

		public String getAllianceName() {
			return allianceName;
		}

		public void setAllianceName(String allianceName) {
			this.allianceName = allianceName;
		}

		public void setDistance(int distance) {
			this.distance = distance;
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

		public int getDistance() {
			return distance;
		}

		public void setX(int x) {
			this.x = x;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setY(int y) {
			this.y = y;
		}

		public int getPoints() {
			return points;
		}
	}

	/**
	 * Helper class.
	 */
	public static class AlliancesItem implements Serializable {
		private static final long serialVersionUID = -885658212525469544L;

		private int id;
		private String name;
		/**
		 * The count is stored as given; nothing here checks it against the users array.
		 */
		private int memberCount;

		public int getMemberCount() {
			return memberCount;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setMemberCount(int memberCount) {
			this.memberCount = memberCount;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
