/*
 * Final widget that tags itself DRAWING_DOWN_OFFER and stores nothing beyond the inherited
 * VillageWidget fields.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public final class DrawingDownOfferWidget extends VillageWidget {

  public DrawingDownOfferWidget() {
    widgetType = Type.DRAWING_DOWN_OFFER;
  }
}
