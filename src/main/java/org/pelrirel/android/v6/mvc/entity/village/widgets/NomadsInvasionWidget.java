/*
 * Widget that tags itself NOMADS_INVASION and keeps only the inherited VillageWidget fields.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class NomadsInvasionWidget extends VillageWidget {

	public NomadsInvasionWidget() {
		widgetType = Type.NOMADS_INVASION;
	}
}
