/*
 * Plain holder for the fields that the purchase and upgrade entities in this package inherit.
 * Every getter returns its field as stored, and every setter overwrites it, with no checks,
 * defaults or copies.
 */
package org.pelrirel.android.v6.mvc.entity.evderix;

import android.util.SparseArray;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Shared state for the evderix purchase and upgrade screens, which are the concrete subclasses.
 */
public abstract class EvderixEntity extends BaseEntity {
	private static final long serialVersionUID = -3526670008867862167L;
	private int availableDiamonds;
	private int evderixPrice;
	private String description;
	/**
	 * A byte holds only -128 to 127, so a larger quota narrowed into it by a cast wraps around;
	 * for example, 200 becomes -56.
	 */
	private byte upgradeQuota;
	/**
	 * A boxed Boolean, so it stays null until setIsSuccessful is called, and unboxing
	 * getIsSuccessful() into a boolean at that point throws NullPointerException.
	 */
	private Boolean isSuccessful;
	/**
	 * The getter hands back this same SparseArray instance, so a caller that adds or removes
	 * entries changes this entity's state.
	 */
	private SparseArray<ImperialItem> tokensInfo;

	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public int getEvderixPrice() {
		return evderixPrice;
	}

	public SparseArray<ImperialItem> getTokensInfo() {
		return tokensInfo;
	}

	public byte getUpgradeQuota() {
		return upgradeQuota;
	}

	public Boolean getIsSuccessful() {
		return isSuccessful;
	}

	public String getDescription() {
		return description;
	}

	public void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEvderixPrice(int evderixPrice) {
		this.evderixPrice = evderixPrice;
	}

	public void setIsSuccessful(Boolean isSuccessful) {
		this.isSuccessful = isSuccessful;
	}

	public void setTokensInfo(SparseArray<ImperialItem> tokensInfo) {
		this.tokensInfo = tokensInfo;
	}

	public void setUpgradeQuota(byte upgradeQuota) {
		this.upgradeQuota = upgradeQuota;
	}
}
