/*
 * Widget whose widgetType is whichever Type the caller passes, copied also into a private field,
 * plus a percent string read through getPercent. Any Type value is accepted.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public final class DiamondDiscountPromoWidget extends VillageWidget {

  public DiamondDiscountPromoWidget(String percent, Type type) {
    super();
    this.percent = percent;
    this.type = type;
    widgetType = type;
  }

  private String percent;
  private Type type;

  public final String getPercent() {
    return this.percent;
  }
}
