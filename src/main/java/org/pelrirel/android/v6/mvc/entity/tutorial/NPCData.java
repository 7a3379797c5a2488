/*
 * Serializable holder for an NPC's id, num, owner id and x/y position, all filled through setters;
 * of these, only x and y can be read back.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial;

import java.io.Serializable;

public class NPCData implements Serializable {

	private static final long serialVersionUID = 1764125293053113876L;
	private int id;
	private int x;
	private int y;
	private int num;
	private int ownerId;

	public void setId(int id) {
		this.id = id;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setOwnerId(int ownerId) {
		this.ownerId = ownerId;
	}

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
