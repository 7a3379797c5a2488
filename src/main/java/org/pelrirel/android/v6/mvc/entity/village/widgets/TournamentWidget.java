/*
 * Widget tagged TOURNAMENT whose constructor sets hasTimer to true; it adds no fields.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class TournamentWidget extends VillageWidget {

	public TournamentWidget() {
		widgetType = Type.TOURNAMENT;
		hasTimer = true;
	}
}
