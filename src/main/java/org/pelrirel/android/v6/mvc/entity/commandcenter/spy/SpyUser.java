/*
 * Serializable holder for a user's id, name and points; getSpyUser of the province send-spies
 * entity returns this type. Each field has a plain setter and getter, with no checks on the
 * values.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import java.io.Serializable;

public class SpyUser implements Serializable {
	private static final long serialVersionUID = -4426963020408087844L;
	private int id;
	private String name;
	private int points;

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getPoints() {
		return points;
	}

}
