/*
 * Holds player search results as an array of UsersItem, each with id, name, points and alliance
 * name, written through setters and read through getters.
 */
package org.pelrirel.android.v6.mvc.entity.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SearchPlayerEntity extends BaseEntity {

	private static final long serialVersionUID = 6362698447502136106L;
	
	/**
	 * Null until setUsers is called; getUsers hands back that same array, not a copy.
	 */
	private UsersItem[] users;

	public UsersItem[] getUsers() {
		return users;
	}

	public void setUsers(UsersItem[] users) {
		this.users = users;
	}
	
	/**
	 * The id and points fields read 0 until set.
	 */
	public static class UsersItem implements Serializable {

		private static final long serialVersionUID = 5001837924748888397L;
		
		private int id;
		private String name;
		private int points;
		/**
		 * Null when never set, and getAllianceName passes that null through unchanged.
		 */
		private String allianceName;
		
		public String getAllianceName() {
			return allianceName;
		}
		public void setAllianceName(String allianceName) {
			this.allianceName = allianceName;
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
		public int getId() {
			return id;
		}
		public String getName() {
			return name;
		}
		public int getPoints() {
			return points;
		}
	}
}
