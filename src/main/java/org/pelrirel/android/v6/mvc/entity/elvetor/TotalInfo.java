package org.pelrirel.android.v6.mvc.entity.elvetor;

import java.io.Serializable;

/**
 * The totals of a heal: how many units heal free of charge, how many must be paid for, and the
 * diamond price of the paid ones.
 */
public final class TotalInfo implements Serializable {
	private int freeUnitsCount;
	private int paidUnitsCount;
	private long paidDiamondPrice;

	public TotalInfo(int freeUnitsCount, int paidUnitsCount, long paidDiamondPrice) {
		this.freeUnitsCount = freeUnitsCount;
		this.paidUnitsCount = paidUnitsCount;
		this.paidDiamondPrice = paidDiamondPrice;
	}

	public final int getFreeUnitsCount() {
		return this.freeUnitsCount;
	}

	public final int getPaidUnitsCount() {
		return this.paidUnitsCount;
	}

	public final long getDiamondsCost() {
		return this.paidDiamondPrice;
	}
}
