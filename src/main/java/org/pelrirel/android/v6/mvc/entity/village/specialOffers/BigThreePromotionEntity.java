/*
 * Immutable entity holding a countdown value, an info text and an array of BannerItem entries, all
 * fixed in the constructor. getBanners returns the same array reference the constructor received,
 * so its elements can still be replaced by anyone holding it.
 */
package org.pelrirel.android.v6.mvc.entity.village.specialOffers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class BigThreePromotionEntity extends BaseEntity {

  public BigThreePromotionEntity(long timeLeft, String infoText, BannerItem[] banners) {
    this.timeLeft = timeLeft;
    this.infoText = infoText;
    this.banners = banners;
  }

  private long timeLeft;
  private String infoText;
  private BannerItem[] banners;

  public final BannerItem[] getBanners() {
    return this.banners;
  }

  public final String getInfoText() {
    return this.infoText;
  }

  public final long getTimeLeft() {
    return this.timeLeft;
  }
}
