/*
 * Holds one of the player's own vassals as id, name, points, distance and x/y coordinates. Each
 * value is stored as given; numbers are 0 and the name null until set.
 */
package org.pelrirel.android.v6.mvc.entity.map.vassal;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MyVassalEntity extends BaseEntity {

	private static final long serialVersionUID = 4849562257135574959L;

	private int distance;
	private int id;
	private String name;
	private int points;
	private int x;
	private int y;

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getDistance() {
		return distance;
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

	public void setY(int y) {
		this.y = y;
	}
}
