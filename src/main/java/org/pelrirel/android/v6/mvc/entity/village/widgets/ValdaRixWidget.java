/*
 * Final widget whose constructor tags it Type.ERA_PASS; it adds no state.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public final class ValdaRixWidget extends VillageWidget {

	public ValdaRixWidget() {
		widgetType = Type.ERA_PASS;
	}
}
