/*
 * Holds a holding that is still being built on the map: an info string, distance, x and y
 * coordinates and the time left, each written through its own setter. Only info and distance have
 * getters here, and every field keeps its default value of null or 0 until set.
 */
package org.pelrirel.android.v6.mvc.entity.map.personal.possesion;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Map under construction holding entity
 * 
 */

public class UnderConstructionEntity extends BaseEntity {

	private static final long serialVersionUID = 2522849816314082784L;

	private String info;
	private int distance;
	private int x;
	private int y;
	private int timeLeft;

	public String getInfo() {
		return info;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setTimeLeft(int timeLeft) {
		this.timeLeft = timeLeft;
	}

}
