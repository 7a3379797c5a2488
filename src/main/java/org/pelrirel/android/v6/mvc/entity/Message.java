/*
 * Final serializable message with an id, text and an integer type; BaseEntity holds an array of
 * these.
 */
package org.pelrirel.android.v6.mvc.entity;

import java.io.Serializable;

public final class Message implements Serializable {
	private static final long serialVersionUID = 8310569471789845471L;
	private String id;
	private String text;
	private int type;

	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public String getText() {
		return text;
	}

	public int getType() {
		return type;
	}
}
