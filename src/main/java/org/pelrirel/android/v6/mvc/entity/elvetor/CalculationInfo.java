/*
 * Holds three values fixed by the constructor and only read afterwards: an optimal income as a
 * long, an int divisor for it and an int multiplier for diamond prices. Nothing in this class
 * combines them.
 */
package org.pelrirel.android.v6.mvc.entity.elvetor;

import java.io.Serializable;

public final class CalculationInfo implements Serializable {
	private int diamondsPriceMultiplier;
	private long optimalIncome;
	private int optimalIncomeDivisor;

	public CalculationInfo(long optimalIncome, int optimalIncomeDivisor, int diamondsPriceMultiplier) {
		this.optimalIncome = optimalIncome;
		this.optimalIncomeDivisor = optimalIncomeDivisor;
		this.diamondsPriceMultiplier = diamondsPriceMultiplier;
	}

	public final int getDiamondsPriceMultiplier() {
		return this.diamondsPriceMultiplier;
	}

	public final long getOptimalIncome() {
		return this.optimalIncome;
	}

	public final int getOptimalIncomeDivisor() {
		return this.optimalIncomeDivisor;
	}
}
