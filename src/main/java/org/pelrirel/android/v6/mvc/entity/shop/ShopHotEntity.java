/*
 * Groups a diamond balance with three arrays of ShopItem offers named hot, popular and ramadan.
 * Each array stays null, and the balance 0, until its setter runs, and the getters return the
 * stored arrays themselves.
 */
package org.pelrirel.android.v6.mvc.entity.shop;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ShopHotEntity extends BaseEntity {

	private static final long serialVersionUID = 5610675598884839779L;
	private int availableDiamonds;
	private ShopItem[] hot;
	private ShopItem[] popular;
	private ShopItem[] ramadan;

	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public ShopItem[] getHot() {
		return hot;
	}

	public ShopItem[] getPopular() {
		return popular;
	}

	public ShopItem[] getRamadan() {
		return ramadan;
	}

	public void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public void setHot(ShopItem[] hot) {
		this.hot = hot;
	}

	public void setPopular(ShopItem[] popular) {
		this.popular = popular;
	}

	public void setRamadan(ShopItem[] ramadan) {
		this.ramadan = ramadan;
	}
}
