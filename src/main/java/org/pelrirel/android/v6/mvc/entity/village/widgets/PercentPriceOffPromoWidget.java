/*
 * Final widget that tags itself PERCENT_PRICE_OFF_PROMO and adds no state of its own.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public final class PercentPriceOffPromoWidget extends VillageWidget {

	public PercentPriceOffPromoWidget() {
		widgetType = Type.PERCENT_PRICE_OFF_PROMO;
	}
}
