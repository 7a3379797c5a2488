/*
 * Wraps an array of NewsItem entries, each holding date, title and text strings, in a BaseEntity
 * subclass. Unlike ArchiveNewsItem, each entry carries its full text but has no id. The array is
 * kept by reference and is null until setNews runs.
 */
package org.pelrirel.android.v6.mvc.entity.news;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class NewsCurrentEntity extends BaseEntity {

	private NewsItem[] news;
	
	public NewsItem[] getNews() {
		return news;
	}
	
	public void setNews(NewsItem[] news) {
		this.news = news;
	}

	/**
	 * Implements Serializable, so each entry can be serialized together with the array that holds
	 * it.
	 */
	public static class NewsItem implements Serializable {
		private String date;
		private String text;
		private String title;

		public String getTitle() {
			return title;
		}

		public String getText() {
			return text;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
