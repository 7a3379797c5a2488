/*
 * Stores a single pair of integer map coordinates, x and y, each with a plain getter and setter
 * and 0 until set.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SearchPlayersEntity extends BaseEntity {
	
	private static final long serialVersionUID = -5540479046045526045L;
	
	private int x;
	private int y;

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getY() {
		return y;
	}

	public int getX() {
		return x;
	}

}
