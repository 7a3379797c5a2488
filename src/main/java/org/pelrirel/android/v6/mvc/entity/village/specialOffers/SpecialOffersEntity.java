/*
 * Mutable entity describing a special-offers promotion: a title, a description and an array of
 * OffersItem entries, all filled through setters. Each OffersItem holds its identifiers, display
 * prices, diamond counts, a timer and two reward arrays. The short rewards pair an image with
 * text, and the full rewards are type/value pairs, of which OffersRewardItem is a richer subclass.
 * The colour getters derive hex colour strings from colorType. Every nested class is static and
 * Serializable with an explicit serialVersionUID, so serialization does not depend on a computed
 * UID that changes with the class shape.
 */
package org.pelrirel.android.v6.mvc.entity.village.specialOffers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SpecialOffersEntity extends BaseEntity {

	private static final long serialVersionUID = -8734632955745352449L;
	private OffersItem[] offers;
	private String promotionDescription;
	private String promotionTitle;

	/**
	 * Extends OffersItemFullRewards, so it can sit in an OffersItem's fullRewards array while
	 * carrying the inherited public type and value fields next to its own name, image and count.
	 */
	public static class OffersRewardItem extends OffersItemFullRewards {
		private static final long serialVersionUID = 7554181932054235415L;
		private String description;
		private String image;
		private int    itemCount;
		/**
		 * quantityVisual is kept separately from the numeric itemCount, and nothing here keeps the
		 * two consistent.
		 */
		private String name, quantityVisual;

		public String getImage() {
			return image;
		}

		public int getItemCount() {
			return itemCount;
		}

		public String getQuantityVisual() {
			return quantityVisual;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public void setItemCount(int itemCount) {
			this.itemCount = itemCount;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setQuantityVisual(String quantityVisual) {
			this.quantityVisual = quantityVisual;
		}
	}

	/**
	 * One purchasable offer; colorType selects the palette that getColorDark and getColorLight
	 * return.
	 */
	public static class OffersItem implements Serializable {
		// color types
		public static final int TYPE_INFO = 1;
		public static final int TYPE_REWARD = 2;
		public static final int TYPE_ORANGE = 3;
		public static final int TYPE_RED = 4;

		private static final long serialVersionUID = -6446385835885625666L;
		/**
		 * Defaults to 0, which matches none of the TYPE_ constants, so the colour getters then
		 * return whatever colorDark and colorLight already hold.
		 */
		private int    colorType;
		private String colorDark, colorLight, id, idFullPrice, imageUrl, intention, intentionId;
		private String displayPrice, displayFullPrice;
		private int    diamonds, diamondsBonus, totalDiamondsValue;
		private int                    multiplier;
		private int                    paymentProvider;
		private PremiumMainAsyncService.RealPrice realPrice;
		/**
		 * shortRewards and fullRewards are independent arrays, and nothing here keeps them the
		 * same length.
		 */
		private OffersItemShortRewards[] shortRewards;
		private OffersItemFullRewards[]  fullRewards;
		private String title;
		/**
		 * An int here, while VillageWidget.timeLeft and BigThreePromotionEntity's timeLeft are
		 * long.
		 */
		private int    timeLeft;

		public void setDiamondsBonus(int diamondsBonus) {
			this.diamondsBonus = diamondsBonus;
		}

		public void setDisplayFullPrice(String displayFullPrice) {
			this.displayFullPrice = displayFullPrice;
		}

		public void setDisplayPrice(String displayPrice) {
			this.displayPrice = displayPrice;
		}

		public void setFullRewards(OffersItemFullRewards[] fullRewards) {
			this.fullRewards = fullRewards;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setIdFullPrice(String idFullPrice) {
			this.idFullPrice = idFullPrice;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setIntention(String intention) {
			this.intention = intention;
		}

		public void setIntentionId(String intentionId) {
			this.intentionId = intentionId;
		}

		public void setMultiplier(int i) {
			multiplier = i;
		}

		public void setPaymentProvider(int paymentProvider) {
			this.paymentProvider = paymentProvider;
		}

		public void setShortRewards(OffersItemShortRewards[] shortRewards) {
			this.shortRewards = shortRewards;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTotalDiamondsValue(int totalDiamondsValue) {
			this.totalDiamondsValue = totalDiamondsValue;
		}

		/**
		 * Writes the chosen hex string into the colorDark field before returning it. A later
		 * colorType change is picked up on the next call, but a colorType outside 1 to 4 returns
		 * whatever was stored last. Example: colorType 3 (TYPE_ORANGE) gives "#ecc931".
		 */
		public String getColorDark() {
			switch (colorType) {
				case TYPE_INFO:
					colorDark = "#0c5d9b";
					break;
				case TYPE_REWARD:
					colorDark = "#32a308";
					break;
				case TYPE_ORANGE:
					colorDark = "#ecc931";
					break;
				case TYPE_RED:
					colorDark = "#c20900";
					break;
			}

			return colorDark;
		}

		/**
		 * Follows the same pattern as getColorDark. TYPE_REWARD gives "#32a308", the same string
		 * as its dark shade, while TYPE_ORANGE gives "#c07209".
		 */
		public String getColorLight() {
			switch (colorType) {
				case TYPE_INFO:
					colorLight = "#588da8";
					break;
				case TYPE_REWARD:
					colorLight = "#32a308";
					break;
				case TYPE_ORANGE:
					colorLight = "#c07209";
					break;
				case TYPE_RED:
					colorLight = "#850400";
					break;
			}

			return colorLight;
		}

		public int getColorType() {
			return colorType;
		}

		public int getDiamonds() {
			return diamonds;
		}

		public int getDiamondsBonus() {
			return diamondsBonus;
		}

		public String getDisplayFullPrice() {
			return displayFullPrice;
		}

		public String getDisplayPrice() {
			return displayPrice;
		}

		public OffersItemFullRewards[] getFullRewards() {
			return fullRewards;
		}

		public String getId() {
			return id;
		}

		public String getIdFullPrice() {
			return idFullPrice;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public String getIntention() {
			return intention;
		}

		public String getIntentionId() {
			return intentionId;
		}

		public int getTimeLeft() {
			return timeLeft;
		}

		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		public int getMultiplier() {
			return multiplier;
		}

		public void setRealPrice(PremiumMainAsyncService.RealPrice realPrice) {
			this.realPrice = realPrice;
		}

		public PremiumMainAsyncService.RealPrice getRealPrice() {
			return realPrice;
		}

		public OffersItemShortRewards[] getShortRewards() {
			return shortRewards;
		}

		public String getTitle() {
			return title;
		}

		public int getTotalDiamondsValue() {
			return totalDiamondsValue;
		}

		/**
		 * Takes effect on the next getColorDark or getColorLight call, since both read colorType
		 * each time.
		 */
		public void setColorType(int colorType) {
			this.colorType = colorType;
		}

		public void setDiamonds(int diamonds) {
			this.diamonds = diamonds;
		}
	}

	/**
	 * Base reward entry with public type and value strings and no accessors; it is the declared
	 * element type of OffersItem.fullRewards.
	 */
	public static class OffersItemFullRewards implements Serializable {
		private static final long serialVersionUID = 2716218361850330691L;
		public String type;
		public String value;
	}

	/**
	 * Image-plus-text reward summary held in OffersItem.shortRewards.
	 */
	public static class OffersItemShortRewards implements Serializable {
		private static final long serialVersionUID = -7883208142368221909L;
		private String imageUrl;
		private String text;

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}

	/**
	 * Returns the stored array itself, which is null until setOffers is called.
	 */
	public OffersItem[] getOffers() {
		return offers;
	}

	public String getPromotionDescription() {
		return promotionDescription;
	}

	public String getPromotionTitle() {
		return promotionTitle;
	}

	public void setOffers(OffersItem[] offers) {
		this.offers = offers;
	}

	public void setPromotionDescription(String promotionDescription) {
		this.promotionDescription = promotionDescription;
	}

	public void setPromotionTitle(String promotionTitle) {
		this.promotionTitle = promotionTitle;
	}
}
