/*
 * Carries the result of one wheel spin: the winning sector, the prize, the remaining spins and
 * diamonds, and the updated flags and costs. WheelOfFortuneEntity.copyFromSpin reads nine of its
 * getters into the wheel state. reward, discardCustomCost and canDiscardCustom have setters but
 * are not read by that method.
 */
package org.pelrirel.android.v6.mvc.entity.dailyquests;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class WheelOfFortuneSpinEntity extends BaseEntity {
	/**
	 * Uses the wheel entity's own nested type, so copyFromSpin can assign it across directly as a
	 * shared reference.
	 */
	private WheelOfFortuneEntity.ClaimBonus claimBonus;
	private int claimDoubleCost;
	/**
	 * copyFromSpin copies this into WheelOfFortuneEntity.spinsLeft.
	 */
	private int spinCount;
	private long diamondsLeft;
	private boolean canRespin;
	private int spinPoints;
	private boolean canGenerate;
	private boolean canClaimDouble;
	/**
	 * Reuses WheelPrize, so the prize has the same shape as the wheel's sector list.
	 */
	private WheelOfFortuneEntity.WheelPrize reward;
	/**
	 * copyFromSpin copies this into WheelOfFortuneEntity.currentSector.
	 */
	private int win;
	private Integer[] discardCustomCost;
	private boolean canDiscardCustom;

	public void setClaimBonus(WheelOfFortuneEntity.ClaimBonus claimBonus) {
		this.claimBonus = claimBonus;
	}

	public void setClaimDoubleCost(int claimDoubleCost) {
		this.claimDoubleCost = claimDoubleCost;
	}

	public void setDiamondsLeft(long diamondsLeft) {
		this.diamondsLeft = diamondsLeft;
	}

	public void setDiscardCustomCost(Integer[] discardCustomCost) {
		this.discardCustomCost = discardCustomCost;
	}

	public void setReward(WheelOfFortuneEntity.WheelPrize reward) {
		this.reward = reward;
	}

	public void setSpinCount(int spinCount) {
		this.spinCount = spinCount;
	}

	public void setSpinPoints(int spinPoints) {
		this.spinPoints = spinPoints;
	}

	public void setWin(int win) {
		this.win = win;
	}

	public boolean getCanClaimDouble() {
		return canClaimDouble;
	}

	public boolean getCanGenerate() {
		return canGenerate;
	}

	public boolean getCanRespin() {
		return canRespin;
	}

	public WheelOfFortuneEntity.ClaimBonus getClaimBonus() {
		return claimBonus;
	}

	public int getClaimDoubleCost() {
		return claimDoubleCost;
	}

	public long getDiamondsLeft() {
		return diamondsLeft;
	}

	public WheelOfFortuneEntity.WheelPrize getReward() {
		return reward;
	}

	public int getSpinCount() {
		return spinCount;
	}

	public int getSpinPoints() {
		return spinPoints;
	}

	public int getWin() {
		return win;
	}

	public void setCanClaimDouble(boolean canClaimDouble) {
		this.canClaimDouble = canClaimDouble;
	}

	public void setCanDiscardCustom(boolean canDiscardCustom) {
		this.canDiscardCustom = canDiscardCustom;
	}

	public void setCanGenerate(boolean canGenerate) {
		this.canGenerate = canGenerate;
	}

	public void setCanRespin(boolean canRespin) {
		this.canRespin = canRespin;
	}
}
