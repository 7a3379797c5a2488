/*
 * Final widget that tags itself CUSTOM_SLOW_PROMOTION and adds no state beyond the VillageWidget
 * fields.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public final class CustomSlowPromoWidget extends VillageWidget {

  public CustomSlowPromoWidget() {
    widgetType = Type.CUSTOM_SLOW_PROMOTION;
  }
}
