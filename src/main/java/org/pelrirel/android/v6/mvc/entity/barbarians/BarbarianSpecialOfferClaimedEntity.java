/*
 * Holds the outcome of claiming a barbarian special offer: a multiplier, four resource reward
 * amounts and a success flag, all set only through constructors. The masked constructor can zero
 * any subset of these values, and the no-argument constructor uses it to build an all-default
 * instance.
 */
package org.pelrirel.android.v6.mvc.entity.barbarians;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class BarbarianSpecialOfferClaimedEntity extends BaseEntity {
	private int multiplier;
	private long woodReward;
	private long ironReward;
	private long stoneReward;
	private long goldReward;
	private boolean isSuccessful;

	public BarbarianSpecialOfferClaimedEntity(int multiplier, long woodReward, long ironReward, long stoneReward,
			long goldReward, boolean isSuccessful) {
		this.multiplier = multiplier;
		this.woodReward = woodReward;
		this.ironReward = ironReward;
		this.stoneReward = stoneReward;
		this.goldReward = goldReward;
		this.isSuccessful = isSuccessful;
	}

	// Every value whose bit is set in defaultsMask falls back to zero / false
	public BarbarianSpecialOfferClaimedEntity(int multiplier, long woodReward, long ironReward, long stoneReward,
			long goldReward, boolean isSuccessful, int defaultsMask) {
		// Bit 1 defaults the multiplier, then 2, 4, 8, 0x10 and 0x20 cover wood, iron, stone, gold
		// and the success flag in that order; for example, mask 0x06 zeroes wood and iron and
		// keeps the rest.
		int multiplierValue = (defaultsMask & 1) != 0 ? 0 : multiplier;
		long woodValue = (defaultsMask & 2) != 0 ? 0L : woodReward;
		long ironValue = (defaultsMask & 4) != 0 ? 0L : ironReward;
		long stoneValue = (defaultsMask & 8) != 0 ? 0L : stoneReward;
		long goldValue = (defaultsMask & 0x10) != 0 ? 0L : goldReward;
		boolean successfulValue = (defaultsMask & 0x20) != 0 ? false : isSuccessful;
		this.multiplier = multiplierValue;
		this.woodReward = woodValue;
		this.ironReward = ironValue;
		this.stoneReward = stoneValue;
		this.goldReward = goldValue;
		this.isSuccessful = successfulValue;
	}

	public BarbarianSpecialOfferClaimedEntity() {
		// Mask 63 sets all six bits, so every field ends at zero or false whatever arguments are
		// passed.
		this(0, 0L, 0L, 0L, 0L, false, 63);
	}
	
	public final int getMultiplier() {
		return multiplier;
	}
	public final long getWoodReward() {
		return woodReward;
	}
	public final long getIronReward() {
		return ironReward;
	}
	public final long getStoneReward() {
		return stoneReward;
	}
	public final long getGoldReward() {
		return goldReward;
	}
}
