/*
 * Widget data for a dynamic promotion: an image, an intention id and a product SKU, plus a
 * RealPrice set through the IRealPriceProvider method. Only the default constructor exists, so
 * widgetType is not assigned here.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.premium.IRealPriceProvider;
import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class DynamicPromotionData extends VillageWidget implements IRealPriceProvider {

  private static final long serialVersionUID = 5047393945691187120L;
  private String imageScreen, intentionId, productSku;
  private PremiumMainAsyncService.RealPrice realPrice;

  public String getImageScreen() {
    return imageScreen;
  }

  public String getIntentionId() {
    return intentionId;
  }

  public String getProductSku() {
    return productSku;
  }

  public PremiumMainAsyncService.RealPrice getRealPrice() {
    return realPrice;
  }

  public void setImageScreen(String imageScreen) {
    this.imageScreen = imageScreen;
  }

  public void setIntentionId(String intentionId) {
    this.intentionId = intentionId;
  }

  public void setProductSku(String productSku) {
    this.productSku = productSku;
  }

  /**
   * Implements the IRealPriceProvider setter, so code holding only that interface can store a
   * price here. getRealPrice returns null until this is called.
   */
  @Override public void setRealPrice(PremiumMainAsyncService.RealPrice realPrice) {
    this.realPrice = realPrice;
  }
}
