/*
 * Widget tagged NEWS; setting hasTimer to false only restates the field's default.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class NewsWidget extends VillageWidget {

	public NewsWidget() {
		widgetType = Type.NEWS;
		hasTimer = false;
	}
}
