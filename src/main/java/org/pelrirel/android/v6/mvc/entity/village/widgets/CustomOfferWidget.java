/*
 * Widget that tags itself CUSTOM_OFFER in its constructor, with an explicit serialVersionUID and
 * no fields of its own.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class CustomOfferWidget extends VillageWidget {
	private static final long serialVersionUID = -6166915302842698351L;

	public CustomOfferWidget() {
		widgetType = Type.CUSTOM_OFFER;
	}
}
