/*
 * Final widget that tags itself TRAVELLING_MERCHANT and keeps only the inherited VillageWidget
 * fields.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public final class TravellingMerchantWidget extends VillageWidget {

	public TravellingMerchantWidget() {
		widgetType = Type.TRAVELLING_MERCHANT;
	}
}
