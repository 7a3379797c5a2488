/*
 * Serializable record of a resource purchase, holding a type code, a long amount and an integer
 * gold price, each filled in through its own setter.
 */
package org.pelrirel.android.v6.mvc.view.market;

import java.io.Serializable;

public class ResourceBuy implements Serializable {

	private static final long serialVersionUID = -8267786009022419479L;

	private int type;

	private long amount;

	private int goldPrice;

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public void setGoldPrice(int goldPrice) {
		this.goldPrice = goldPrice;
	}

	public void setType(int type) {
		this.type = type;
	}
}
