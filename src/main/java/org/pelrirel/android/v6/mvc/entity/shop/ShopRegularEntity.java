/*
 * Pairs a diamond balance with one array of regular ShopItem offers. The array stays null and the
 * balance 0 until set, and getRegular returns the stored array itself.
 */
package org.pelrirel.android.v6.mvc.entity.shop;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ShopRegularEntity extends BaseEntity {
	private static final long serialVersionUID = -6683491560975747761L;
	private int availableDiamonds;
	private ShopItem[] regular;

	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public ShopItem[] getRegular() {
		return regular;
	}

	public void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public void setRegular(ShopItem[] regular) {
		this.regular = regular;
	}
}
