/*
 * Serializable record of a user's id, username, x/y position and a distance kept as a String,
 * written only through setters because the class has no getters.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial;

import java.io.Serializable;

public class UserData implements Serializable {

	private static final long serialVersionUID = 2321308868848624856L;
	private int id;
	private String username;
	private int x;
	private int y;
	private String distance;

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}
}
