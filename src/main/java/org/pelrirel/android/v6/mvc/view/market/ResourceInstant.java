/*
 * Serializable record pairing an integer resource type code with an integer amount, both filled in
 * through setters.
 */
package org.pelrirel.android.v6.mvc.view.market;

import java.io.Serializable;

public class ResourceInstant implements Serializable {

	private static final long serialVersionUID = -3982891434458676489L;

	private int type;

	private int amount;

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setType(int type) {
		this.type = type;
	}
}
