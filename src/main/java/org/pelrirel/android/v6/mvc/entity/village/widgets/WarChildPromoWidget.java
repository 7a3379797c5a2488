/*
 * Widget that tags itself WAR_CHILD_PROMO and adds no fields or methods of its own.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class WarChildPromoWidget extends VillageWidget {

	public WarChildPromoWidget() {
		widgetType = Type.WAR_CHILD_PROMO;
	}
}
