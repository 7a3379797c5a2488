/*
 * Describes one shop offer and is the element type of the item arrays in ShopHotEntity and
 * ShopRegularEntity. It holds text and image fields, counts, an offer id, an integer type code and
 * an array of PriceItem price tiers. Each field keeps its default of null, 0 or false until its
 * setter runs, and getPriceList returns the stored array itself.
 */
package org.pelrirel.android.v6.mvc.entity.shop;

import java.io.Serializable;

public class ShopItem implements Serializable {
	private static final long serialVersionUID = 8252149967154288286L;
	private String description;
	private int diamondsCost;
	private String image;
	private int itemCount;
	private int itemQuantity;
	private boolean isMarketable;
	private String name;
	private int offerId;
	private PriceItem[] priceList;
	private String quantityVisual;
	/**
	 * type is a bare int code, and its values are not defined in this class.
	 */
	private int type;

	public String getDescription() {
		return description;
	}

	public String getImage() {
		return image;
	}

	public int getItemCount() {
		return itemCount;
	}

	public int getItemQuantity() {
		return itemQuantity;
	}

	public int getOfferId() {
		return offerId;
	}

	public PriceItem[] getPriceList() {
		return priceList;
	}

	public String getQuantityVisual() {
		return quantityVisual;
	}

	public int getType() {
		return type;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDiamondsCost(int diamondsCost) {
		this.diamondsCost = diamondsCost;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public void setItemQuantity(int itemQuantity) {
		this.itemQuantity = itemQuantity;
	}

	/**
	 * The setter is named setMarketable, while the field it writes is isMarketable.
	 */
	public void setMarketable(boolean isMarketable) {
		this.isMarketable = isMarketable;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOfferId(int offerId) {
		this.offerId = offerId;
	}

	public void setPriceList(PriceItem[] priceList) {
		this.priceList = priceList;
	}

	public void setQuantityVisual(String quantityVisual) {
		this.quantityVisual = quantityVisual;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * One price tier holding four integers: price, discount, discountPrice and multiplier. Each is
	 * stored on its own, and nothing here derives discountPrice from price and discount, so every
	 * value read back is exactly the one that was set.
	 */
	public static class PriceItem implements Serializable {
		private static final long serialVersionUID = 1039237441844041714L;
		private int discount;
		private int discountPrice;
		private int multiplier;
		private int price;

		public int getDiscount() {
			return discount;
		}

		public int getDiscountPrice() {
			return discountPrice;
		}

		public int getMultiplier() {
			return multiplier;
		}

		public void setDiscount(int discount) {
			this.discount = discount;
		}

		public void setDiscountPrice(int discountPrice) {
			this.discountPrice = discountPrice;
		}

		public void setMultiplier(int multiplier) {
			this.multiplier = multiplier;
		}

		public void setPrice(int price) {
			this.price = price;
		}

		public int getPrice() {
			return price;
		}
	}

}
