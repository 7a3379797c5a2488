/*
 * Carries the data for selling on the market: the imperial items on offer, and a Resource with
 * merchant and lowest prices and a maximum amount. It also holds the fee and trade commission, the
 * diamond balance, the merchant diamond price, a sell type and whether an offer may be posted.
 * Every field is a plain value that is set and read as is; none is derived from another.
 */
package org.pelrirel.android.v6.mvc.entity.market;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class MarketSellEntity extends BaseEntity {
	private static final long serialVersionUID = 9085408234631942424L;
	private ImperialItem[] imperialItems;
	private Resource resource;
	/**
	 * The fee is a double while tradeCommission is an int, so a fractional fee is kept but the
	 * commission is always a whole number.
	 */
	private double fee;
	private int tradeCommission;
	private boolean hasTradeBan;
	private int availableDiamonds;
	private int merchantDiamondsPrice;
	/**
	 * Starts at 2 rather than the int default 0, so an instance whose setSellType is never called
	 * reports 2 from getSellType.
	 */
	private int sellType = 2;
	private boolean canPostOffer;

	public void setResource(Resource resource) {
		this.resource = resource;
	}

	public void setSellType(int sellType) {
		this.sellType = sellType;
	}

	public void setTradeCommission(int tradeCommission) {
		this.tradeCommission = tradeCommission;
	}

	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public boolean getCanPostOffer() {
		return canPostOffer;
	}

	public double getFee() {
		return fee;
	}

	/**
	 * Returns the stored array reference, so edits a caller makes to its elements change this
	 * entity too.
	 */
	public ImperialItem[] getImperialItems() {
		return imperialItems;
	}

	public int getMerchantDiamondsPrice() {
		return merchantDiamondsPrice;
	}

	public Resource getResource() {
		return resource;
	}

	public int getSellType() {
		return sellType;
	}

	public int getTradeCommission() {
		return tradeCommission;
	}

	public void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public void setCanPostOffer(boolean canPostOffer) {
		this.canPostOffer = canPostOffer;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public void setHasTradeBan(boolean hasTradeBan) {
		this.hasTradeBan = hasTradeBan;
	}

	public void setImperialItems(ImperialItem[] imperialItems) {
		this.imperialItems = imperialItems;
	}

	public void setMerchantDiamondsPrice(int merchantDiamondsPrice) {
		this.merchantDiamondsPrice = merchantDiamondsPrice;
	}

	public static class Resource implements Serializable {
		private static final long serialVersionUID = -6915344908376747672L;
		private double imperialMerchantPrice;
		private double lowestPrice;
		private int maxAmount;

		public double getImperialMerchantPrice() {
			return imperialMerchantPrice;
		}

		public double getLowestPrice() {
			return lowestPrice;
		}

		public int getMaxAmount() {
			return maxAmount;
		}

		public void setImperialMerchantPrice(double imperialMerchantPrice) {
			this.imperialMerchantPrice = imperialMerchantPrice;
		}

		public void setLowestPrice(double lowestPrice) {
			this.lowestPrice = lowestPrice;
		}

		public void setMaxAmount(int maxAmount) {
			this.maxAmount = maxAmount;
		}
	}
}
