/*
 * Holds a construction count, a diamond discount and a province-lock flag as plain fields with
 * accessors, and computes nothing.
 */
package org.pelrirel.android.v6.mvc.entity.build;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TownHallHomeEntity extends BaseEntity {

	private static final long serialVersionUID = -4126548130684672427L;
	private int constructionsNumber;
	private BuildScreenEntity.DiamondDiscount diamondDiscount;
	/**
	 * Defaults to false until setProvinceLocked is called, and that setter drops the is prefix of
	 * the field name.
	 */
	private boolean isProvinceLocked;
	
	public int getConstructionsNumber() {
		return constructionsNumber;
	}

	public BuildScreenEntity.DiamondDiscount getDiamondDiscount() {
		return diamondDiscount;
	}

	public void setConstructionsNumber(int constructionsNumber) {
		this.constructionsNumber = constructionsNumber;
	}

	public void setDiamondDiscount(BuildScreenEntity.DiamondDiscount diamondDiscount) {
		this.diamondDiscount = diamondDiscount;
	}

	public void setProvinceLocked(boolean isProvinceLocked) {
		this.isProvinceLocked = isProvinceLocked;
	}
}
