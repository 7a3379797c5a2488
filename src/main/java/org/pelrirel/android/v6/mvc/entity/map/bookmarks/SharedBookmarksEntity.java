package org.pelrirel.android.v6.mvc.entity.map.bookmarks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Holds bookmarks shared with the player. The bookmarks array stays null until setBookmarks is
 * called.
 */
public class SharedBookmarksEntity extends BaseEntity {

	private static final long serialVersionUID = 4635460412914857026L;
	private BookmarksItem[] bookmarks;
	
	/**
	 * Returns the stored array, not a copy.
	 */
	public BookmarksItem[] getBookmarks() {
		return bookmarks;
	}
	public void setBookmarks(BookmarksItem[] bookmarks) {
		this.bookmarks = bookmarks;
	}
	
	/**
	 * This item has personWhoShared instead of an isShared flag. It is a distinct type from the
	 * personal BookmarksItem.
	 */
	public static class BookmarksItem implements Serializable{
		
		/**
		 * Changing this value breaks reading items serialized with the old one.
		 */
		private static final long serialVersionUID = -5720104245855072395L;
		private String id;
		private String name;
		private String personWhoShared;
		private int distance;
		private int x;
		private int y;
		/**
		 * @return the personWhoShared
		 */
		public String getPersonWhoShared() {
			return personWhoShared;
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
		 * @param name the name to set
		 */
		public void setName(String name) {
			this.name = name;
		}
		/**
		 * @param personWhoShared the personWhoShared to set
		 */
		public void setPersonWhoShared(String personWhoShared) {
			this.personWhoShared = personWhoShared;
		}
		/**
		 * @param x the x to set
		 */
		public void setX(int x) {
			this.x = x;
		}
		/**
		 * @return the distance
		 */
		public int getDistance() {
			return distance;
		}
		/**
		 * @param y the y to set
		 */
		public void setY(int y) {
			this.y = y;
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
		 * @return the x
		 */
		public int getX() {
			return x;
		}
		

	}

}
