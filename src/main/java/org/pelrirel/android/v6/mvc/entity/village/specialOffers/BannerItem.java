/*
 * Immutable holder for one banner's title, percent text and image URL, all set once in the
 * constructor; BigThreePromotionEntity keeps an array of these.
 */
package org.pelrirel.android.v6.mvc.entity.village.specialOffers;

import java.io.Serializable;

public final class BannerItem implements Serializable {

  public BannerItem(String title, String percent, String imageUrl) {
    this.title = title;
    this.percent = percent;
    this.imageUrl = imageUrl;
  }

  private String title;
  private String percent;
  private String imageUrl;

  public final String getImageUrl() {
    return this.imageUrl;
  }

  public final String getPercent() {
    return this.percent;
  }

  public final String getTitle() {
    return this.title;
  }
}
