/*
 * Widget tagged TUTORIAL_FIRST_OFFER, with an explicit serialVersionUID and a settable forceLoad
 * flag that defaults to false.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class TutorialFirstOfferWidget extends VillageWidget {
	private static final long serialVersionUID = 7323738184376950675L;

	private boolean forceLoad;

	public TutorialFirstOfferWidget() {
		widgetType = Type.TUTORIAL_FIRST_OFFER;
	}

	public void setForceLoad(boolean forceLoad) {
		this.forceLoad = forceLoad;
	}
}
