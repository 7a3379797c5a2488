/*
 * Carries the data for buying a resource on the market: a Resource summary of prices and total
 * amount, an array of OffersItem price and amount pairs, the gold the player has, and the most
 * they may buy. Setters store values as given and getters hand them back unchanged. Nothing here
 * checks that maxToBuy fits within availableGold or within the offers.
 */
package org.pelrirel.android.v6.mvc.entity.market;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MarketBuyEntity extends BaseEntity {

	private static final long serialVersionUID = -3584812144048247686L;
	private Resource resource;
	private OffersItem[] offers;
	private boolean hasTradeBan;
	private long availableGold;
	private long maxToBuy;

	public long getAvailableGold() {
		return availableGold;
	}

	public long getMaxToBuy() {
		return maxToBuy;
	}

	/**
	 * Returns the stored array itself, not a copy, so changes a caller makes to its elements show
	 * up in this entity.
	 */
	public OffersItem[] getOffers() {
		return offers;
	}

	public Resource getResource() {
		return resource;
	}

	public void setAvailableGold(long availableGold) {
		this.availableGold = availableGold;
	}

	public void setHasTradeBan(boolean hasTradeBan) {
		this.hasTradeBan = hasTradeBan;
	}

	public void setMaxToBuy(long maxToBuy) {
		this.maxToBuy = maxToBuy;
	}

	public void setOffers(OffersItem[] offers) {
		this.offers = offers;
	}

	public void setResource(Resource resource) {
		this.resource = resource;
	}

	public static class Resource implements Serializable {

		private static final long serialVersionUID = 3930037649061154741L;
		private double averagePrice;
		private double lowestPrice;
		private long totalAmount;

		public double getLowestPrice() {
			return lowestPrice;
		}

		public void setAveragePrice(double averagePrice) {
			this.averagePrice = averagePrice;
		}

		public void setLowestPrice(double lowestPrice) {
			this.lowestPrice = lowestPrice;
		}

		public void setTotalAmount(long totalAmount) {
			this.totalAmount = totalAmount;
		}

	}

	/**
	 * One offer row. Its amount is an int, capped at Integer.MAX_VALUE, while the entity's gold
	 * and buy limit are long.
	 */
	public static class OffersItem implements Serializable {
		private static final long serialVersionUID = 2603755334153715135L;
		private int amount;
		private double price;

		public int getAmount() {
			return amount;
		}

		public double getPrice() {
			return price;
		}

		public void setAmount(int amount) {
			this.amount = amount;
		}

		public void setPrice(double price) {
			this.price = price;
		}
	}
}
