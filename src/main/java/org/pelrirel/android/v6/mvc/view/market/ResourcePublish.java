/*
 * Serializable record of a resource offer, holding an integer type code, an integer amount and a
 * double price, each filled in through its own setter.
 */
package org.pelrirel.android.v6.mvc.view.market;

import java.io.Serializable;

public class ResourcePublish implements Serializable {

	private static final long serialVersionUID = 4648098330015128062L;

	private int type;

	private int amount;

	private double price;

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setType(int type) {
		this.type = type;
	}

}
