/*
 * Holds the results of a filtered map search as an array of SearchResultsItem entries. Each entry
 * has a name, type, level, points, bonus, coordinates, distance, alliance name, avatar URL, member
 * count, special resource image id and a flag marking alliance items. MapSearchTabDetailsEntity
 * reuses this item type for its recommended targets, so changing its fields changes both.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Map search by filter
 * 
 */

public class MapSearchByFilterEntity extends BaseEntity {

	private static final long serialVersionUID = -7906923299106274075L;
	/**
	 * Returned as the stored array itself and null until set, so callers need a null check before
	 * iterating.
	 */
	private SearchResultsItem[] searchResults;

	public SearchResultsItem[] getSearchResults() {
		return searchResults;
	}

	public void setSearchResults(SearchResultsItem[] searchResults) {
		this.searchResults = searchResults;
	}

	/**
	 * SearchResults sub entity.
	 * 
	 */
	public static class SearchResultsItem implements Serializable {

		private static final long serialVersionUID = 7751294740927313793L;
		private String allianceName;
		private String avatarUrl;
		private String bonus;
		private int distance;
		/**
		 * The accessors are isAllianceSearchItem and setAllianceSearchItem, so bean-style tools
		 * see a property named allianceSearchItem; defaults to false.
		 */
		private boolean isAllianceSearchItem;
		/**
		 * Level is a String here, while the barbarian search result stores its level as an int.
		 */
		private String level;
		private int membersCount;
		private String name;
		private int points;
		/**
		 * Holds an identifier string for an image, not the image itself; null when unset.
		 */
		private String specialResImageId;
		private String type;
		private int x;
		private int y;

		public String getAllianceName() {
			return allianceName;
		}

		public String getAvatarUrl() {
			return avatarUrl;
		}

		public String getBonus() {
			return bonus;
		}

		public String getLevel() {
			return level;
		}

		public int getMembersCount() {
			return membersCount;
		}

		public String getSpecialResImageId() {
			return specialResImageId;
		}

		public int getDistance() {
			return distance;
		}

		public boolean isAllianceSearchItem() {
			return isAllianceSearchItem;
		}

		public int getY() {
			return y;
		}

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}

		public void setAllianceName(String allianceName) {
			this.allianceName = allianceName;
		}

		public int getPoints() {
			return points;
		}

		public void setAllianceSearchItem(boolean isAllianceSearchItem) {
			this.isAllianceSearchItem = isAllianceSearchItem;
		}

		public void setAvatarUrl(String avatarUrl) {
			this.avatarUrl = avatarUrl;
		}

		public void setBonus(String bonus) {
			this.bonus = bonus;
		}

		public void setDistance(int distance) {
			this.distance = distance;
		}

		public void setLevel(String level) {
			this.level = level;
		}

		public void setMembersCount(int membersCount) {
			this.membersCount = membersCount;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPoints(int points) {
			this.points = points;
		}

		public void setSpecialResImageId(String specialResImageId) {
			this.specialResImageId = specialResImageId;
		}

		public void setType(String type) {
			this.type = type;
		}

		public int getX() {
			return x;
		}

		public void setX(int x) {
			this.x = x;
		}

		public void setY(int y) {
			this.y = y;
		}

	}
}
