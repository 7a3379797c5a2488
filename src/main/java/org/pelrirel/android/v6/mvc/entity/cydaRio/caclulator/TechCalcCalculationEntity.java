/*
 * Holds one calculation result: an array of LevelTimes entries and a single LevelTimes total, both
 * stored and returned by reference through plain setters and getters.
 */
package org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator;

import java.io.Serializable;

import model.level.LevelTimes;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TechCalcCalculationEntity extends BaseEntity implements
		Serializable {

	/**
	 * Null until setPrices runs; an empty array is kept as given.
	 */
	private LevelTimes[] prices;
	private LevelTimes total;

	public LevelTimes[] getPrices() {
		return prices;
	}

	public LevelTimes getTotal() {
		return total;
	}

	public void setPrices(LevelTimes[] prices) {
		this.prices = prices;
	}

	public void setTotal(LevelTimes total) {
		this.total = total;
	}
}
