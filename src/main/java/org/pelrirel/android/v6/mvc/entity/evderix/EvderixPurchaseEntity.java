package org.pelrirel.android.v6.mvc.entity.evderix;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Purchase result. It adds the original price and discount next to the inherited evderixPrice, plus
 * the token just obtained.
 */
public class EvderixPurchaseEntity extends EvderixEntity implements Serializable {
	/**
	 * This class checks its own serial id, separate from EvderixEntity's.
	 */
	private static final long serialVersionUID = 5611798743746725684L;
	private ImperialItem newToken;
	/**
	 * Pre-discount price, kept apart from the inherited evderixPrice so both can be shown.
	 */
	private int evderixPriceOrg;
	private BuildScreenEntity.DiamondDiscount diamondDiscount;

	public void setDiamondDiscount(BuildScreenEntity.DiamondDiscount diamondDiscount) {
		this.diamondDiscount = diamondDiscount;
	}

	public void setEvderixPriceOrg(int evderixPriceOrg) {
		this.evderixPriceOrg = evderixPriceOrg;
	}

	public void setNewToken(ImperialItem newToken) {
		this.newToken = newToken;
	}

	public BuildScreenEntity.DiamondDiscount getDiamondDiscount() {
		return diamondDiscount;
	}

	public int getEvderixPriceOrg() {
		return evderixPriceOrg;
	}

	public ImperialItem getNewToken() {
		return newToken;
	}
}
