package org.pelrirel.android.v6.mvc.view.commandcenter.attack;

import java.io.Serializable;

/**
 * One unit type chosen for an attack and how many of it are sent. The attack request carries a
 * list of these.
 */
public class AttackerArmy implements Serializable {
	private static final long serialVersionUID = 1L;

	private String type;
	private int count;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
