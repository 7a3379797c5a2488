/*
 * Describes the government bonus-effect offer: diamonds available, a remaining time, positive and
 * negative bonus lists with info text and a price for each side, and whether bonuses are active.
 * Every field is a plain value that is set and read back unchanged.
 */
package org.pelrirel.android.v6.mvc.entity.governments;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class GovernmentsBonusEffectsEntity extends BaseEntity {
    private static final long serialVersionUID = -7952793186719321007L;

    /**
     * No method compares availableDiamonds with pricePositive or priceNegative; any affordability
     * check belongs to the caller.
     */
    private int availableDiamonds;
	private long leftTime;
	private String[] negativeBonuses;
	private String negativeInfo;
	private String[] positiveBonuses;
	private String positiveInfo;
	private int priceNegative;
	private int pricePositive;
	private boolean hasActiveBonuses;

	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public long getLeftTime() {
		return leftTime;
	}

	/**
	 * Array getters return the stored array itself, so a caller that edits an element changes this
	 * entity's state.
	 */
	public String[] getNegativeBonuses() {
		return negativeBonuses;
	}

	public String getNegativeInfo() {
		return negativeInfo;
	}

	public String[] getPositiveBonuses() {
		return positiveBonuses;
	}

	public String getPositiveInfo() {
		return positiveInfo;
	}

	public int getPriceNegative() {
		return priceNegative;
	}

	public int getPricePositive() {
		return pricePositive;
	}

	/**
	 * Set independently; it is not derived from whether either bonus array is empty.
	 */
	public boolean getHasActiveBonuses() {
	    return hasActiveBonuses;
    }

	public void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public void setHasActiveBonuses(boolean hasActiveBonuses) {
	    this.hasActiveBonuses = hasActiveBonuses;
    }

	public void setLeftTime(long leftTime) {
		this.leftTime = leftTime;
	}

	public void setNegativeBonuses(String[] negativeBonuses) {
		this.negativeBonuses = negativeBonuses;
	}

	public void setNegativeInfo(String negativeInfo) {
		this.negativeInfo = negativeInfo;
	}

	public void setPositiveBonuses(String[] positiveBonuses) {
		this.positiveBonuses = positiveBonuses;
	}
	
	public void setPositiveInfo(String positiveInfo) {
		this.positiveInfo = positiveInfo;
	}
	
	public void setPriceNegative(int priceNegative) {
		this.priceNegative = priceNegative;
	}

	public void setPricePositive(int pricePositive) {
		this.pricePositive = pricePositive;
	}
}
