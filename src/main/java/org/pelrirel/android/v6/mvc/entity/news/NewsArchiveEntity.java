/*
 * Carries one news entry as three plain strings (date, title and text) on a BaseEntity subclass.
 * Each string is private and reached only through its getter and setter. Nothing validates the
 * values, so any of them stays null until its setter runs.
 */
package org.pelrirel.android.v6.mvc.entity.news;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class NewsArchiveEntity extends BaseEntity {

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
