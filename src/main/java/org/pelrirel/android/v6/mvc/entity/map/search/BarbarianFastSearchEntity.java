/*
 * Holds one page of barbarian search results: an array of result entries and a flag saying whether
 * this page is the last. Each SearchResult carries map coordinates, distance, name, army size, a
 * string id, a sub-id, a type id and a level, stored and returned unchanged. The flag defaults to
 * false, so a page reads as not last until it is set. The results array is null until set.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Map barbarian fast search result entity
 * 
 */

public class BarbarianFastSearchEntity extends BaseEntity {

	private static final long serialVersionUID = -1101612391321490032L;

	private SearchResult[] searchResults;
	/**
	 * The field keeps the is prefix while the accessors drop it, so bean-style tools see a
	 * property named lastPage.
	 */
	private boolean isLastPage;

	public SearchResult[] getSearchResults() {
		return searchResults;
	}

	public boolean isLastPage() {
		return isLastPage;
	}

	public void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public void setSearchResults(SearchResult[] searchResults) {
		this.searchResults = searchResults;
	}

	/**
	 * SearchResults sub entity.
	 * 
	 */
	public static class SearchResult implements Serializable {

		private static final long serialVersionUID = -518116010741863900L;

		private int x;
		private int y;
		private int distance;
		private String name;
		private int army;
		/**
		 * Kept as a String, unlike the int subId and typeId beside it, so comparisons must use
		 * equals rather than ==.
		 */
		private String id;
		private int subId;
		private int typeId;
		private int level;

		public int getArmy() {
			return army;
		}

		public String getId() {
			return id;
		}

		public int getSubId() {
			return subId;
		}

		public int getTypeId() {
			return typeId;
		}

		public void setArmy(int army) {
			this.army = army;
		}

		public void setDistance(int distance) {
			this.distance = distance;
		}

		public int getDistance() {
			return distance;
		}

		public void setId(String id) {
			this.id = id;
		}

		public int getY() {
			return y;
		}

		public int getLevel() {
			return level;
		}

		public String getName() {
			return name;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setSubId(int subId) {
			this.subId = subId;
		}

		public void setTypeId(int typeId) {
			this.typeId = typeId;
		}

		public void setX(int x) {
			this.x = x;
		}

		public void setY(int y) {
			this.y = y;
		}

		public int getX() {
			return x;
		}

	}
}
