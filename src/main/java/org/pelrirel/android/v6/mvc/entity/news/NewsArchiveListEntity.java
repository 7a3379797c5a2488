/*
 * Wraps an array of ArchiveNewsItem summaries in a BaseEntity subclass. Each summary has an int
 * id, a title and a date, but no body text. The array is stored and returned by reference, so a
 * caller that edits the returned array changes this entity's contents. It stays null until
 * setArchiveNews is called.
 */
package org.pelrirel.android.v6.mvc.entity.news;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class NewsArchiveListEntity extends BaseEntity {

	private ArchiveNewsItem[] archiveNews;
	
	public ArchiveNewsItem[] getArchiveNews() {
		return archiveNews;
	}
	
	public void setArchiveNews(ArchiveNewsItem[] archiveNews) {
		this.archiveNews = archiveNews;
	}

	/**
	 * Static nested and Serializable, so an item can be created and serialized without an
	 * enclosing list instance. Its id is 0 until setId runs.
	 */
	public static class ArchiveNewsItem implements Serializable {
		private String date;
		private int id;
		private String title;
		
		public String getTitle() {
			return title;
		}
		
		public int getId() {
			return id;
		}
		
		public String getDate() {
			return date;
		}
		
		public void setDate(String date) {
			this.date = date;
		}
		
		public void setId(int id) {
			this.id = id;
		}
		
		public void setTitle(String title) {
			this.title = title;
		}
	}
}
