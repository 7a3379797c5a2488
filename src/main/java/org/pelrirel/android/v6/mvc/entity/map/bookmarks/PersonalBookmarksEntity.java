package org.pelrirel.android.v6.mvc.entity.map.bookmarks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Holds the player's own map bookmarks and whether the player is in an alliance. The bookmarks
 * array stays null until setBookmarks is called, so callers must handle null as well as an empty
 * array.
 */
public class PersonalBookmarksEntity extends BaseEntity {

	private static final long serialVersionUID = -3072081935068122800L;
	private boolean isInAlliance;
	private BookmarksItem[] bookmarks;
	
	/**
	 * Returns the stored array itself, not a copy, so changes made by the caller show up in this
	 * entity.
	 */
	public BookmarksItem[] getBookmarks() {
		return bookmarks;
	}
	public boolean isInAlliance() {
		return isInAlliance;
	}
	public void setBookmarks(BookmarksItem[] bookmarks) {
		this.bookmarks = bookmarks;
	}
	public void setInAlliance(boolean isInAlliance) {
		this.isInAlliance = isInAlliance;
	}

	/**
	 * This type is separate from SharedBookmarksEntity.BookmarksItem and cannot be used in its
	 * place, even though most fields match.
	 */
	public  static class BookmarksItem implements Serializable{
		
		/**
		 * Changing this value makes items serialized under the old value fail to deserialize with
		 * InvalidClassException.
		 */
		private static final long serialVersionUID = 2659065380494862915L;
		private int distance;
		private String id;
		private boolean isShared;
		private String name;
		private int x;
		private int y;
		/**
		 * @return the id
		 */
		public String getId() {
			return id;
		}
		/**
		 * @return the isShared
		 */
		public boolean isShared() {
			return isShared;
		}
		/**
		 * @param distance the distance to set
		 */
		public void setDistance(int distance) {
			this.distance = distance;
		}
		/**
		 * @param id the id to set
		 */
		public void setId(String id) {
			this.id = id;
		}
		/**
		 * @param isShared the isShared to set
		 */
		public void setShared(boolean isShared) {
			this.isShared = isShared;
		}
		/**
		 * @param name the name to set
		 */
		public void setName(String name) {
			this.name = name;
		}
		/**
		 * @return the distance
		 */
		public int getDistance() {
			return distance;
		}
		/**
		 * @param x the x to set
		 */
		public void setX(int x) {
			this.x = x;
		}
		/**
		 * @return the y
		 */
		public int getY() {
			return y;
		}
		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}
		/**
		 * @param y the y to set
		 */
		public void setY(int y) {
			this.y = y;
		}
		/**
		 * @return the x
		 */
		public int getX() {
			return x;
		}

	}

}
