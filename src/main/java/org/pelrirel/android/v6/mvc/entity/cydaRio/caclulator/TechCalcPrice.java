/*
 * Serializable LevelTimes value for one level: an int level number plus a time and four resource
 * prices held as long. Each field is filled by a setter and read back unchanged.
 */
package org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator;

import java.io.Serializable;

import model.level.LevelTimes;

public class TechCalcPrice implements Serializable, LevelTimes {

	/**
	 * Prices and time are long, so large values fit beyond the int range; the setters do no range
	 * checks, so negative values are stored as given.
	 */
	private long goldPrice;
	private long ironPrice;
	private int level;
	private long stonePrice;
	private long time;
	private long woodPrice;

	@Override
	public long getTime() {
		return time;
	}

	@Override
	public long getWoodPrice() {
		return woodPrice;
	}

	@Override
	public long getStonePrice() {
		return stonePrice;
	}

	@Override
	public long getGoldPrice() {
		return goldPrice;
	}

	@Override
	public long getIronPrice() {
		return ironPrice;
	}

	public void setGoldPrice(long goldPrice) {
		this.goldPrice = goldPrice;
	}

	public void setIronPrice(long ironPrice) {
		this.ironPrice = ironPrice;
	}

	@Override
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setStonePrice(long stonePrice) {
		this.stonePrice = stonePrice;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setWoodPrice(long woodPrice) {
		this.woodPrice = woodPrice;
	}

}
