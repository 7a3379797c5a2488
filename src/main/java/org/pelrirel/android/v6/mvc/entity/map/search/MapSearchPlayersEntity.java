/*
 * Holds player search results as an array of entries, each with the player's id, name, points,
 * alliance name, distance and map coordinates. The item has the same fields as UsersItem in
 * MapSearchPlayersAndAlliancesEntity but is a separate class, so the two cannot stand in for each
 * other and changes to one do not carry over.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Map search players entity
 * 
 */
public class MapSearchPlayersEntity extends BaseEntity {
	private static final long serialVersionUID = 1179630219716244376L;

	/**
	 * Null until set; the getter hands back this same array.
	 */
	private SearchResultsItem[] searchResults;

	public SearchResultsItem[] getSearchResults() {
		return searchResults;
	}

	public void setSearchResults(SearchResultsItem[] searchResults) {
		this.searchResults = searchResults;
	}

	/**
	 * Helper class.
	 */
	public static class SearchResultsItem implements Serializable {
		private static final long serialVersionUID = 856274237925176143L;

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

		public int getY() {
			return y;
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

		public int getX() {
			return x;
		}
	}
}
