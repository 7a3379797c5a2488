/*
 * Holds the data for trading with the imperial merchant: the list of imperial items, a flag for
 * being under attack, the player's available diamonds and the merchant's diamond price. It also
 * holds a Resource with a price and a maximum amount. Values are stored and returned as given,
 * with no checks between them.
 */
package org.pelrirel.android.v6.mvc.entity.market;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class MerchantEntity extends BaseEntity {
	private static final long serialVersionUID = 1277128752519768592L;
	private ImperialItem[] imperialItem;
	private boolean isUnderAttack;
	private int availableDiamonds;
	private int merchantDiamondsPrice;
	private Resource resource;

	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public ImperialItem[] getImperialItem() {
		return imperialItem;
	}

	/**
	 * Reads the isUnderAttack field; its getter and setter drop the is prefix from the field name.
	 */
	public boolean getUnderAttack() {
		return isUnderAttack;
	}

	public int getMerchantDiamondsPrice() {
		return merchantDiamondsPrice;
	}

	public Resource getResource() {
		return resource;
	}

	public void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public void setImperialItem(ImperialItem[] imperialItem) {
		this.imperialItem = imperialItem;
	}

	public void setUnderAttack(boolean isUnderAttack) {
		this.isUnderAttack = isUnderAttack;
	}

	public void setMerchantDiamondsPrice(int merchantDiamondsPrice) {
		this.merchantDiamondsPrice = merchantDiamondsPrice;
	}

	public void setResource(Resource resource) {
		this.resource = resource;
	}

	/**
	 * The price is a double, so fractional merchant prices are kept; maxAmount is an int and stays
	 * 0 until set.
	 */
	public static class Resource implements Serializable {
		private static final long serialVersionUID = 5516547454888415913L;
		private int maxAmount;
		private double price;

		public int getMaxAmount() {
			return maxAmount;
		}

		public double getPrice() {
			return price;
		}

		public void setMaxAmount(int maxAmount) {
			this.maxAmount = maxAmount;
		}

		public void setPrice(double price) {
			this.price = price;
		}
	}
}
