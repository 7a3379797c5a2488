/*
 * Pairs the recruit-unit fragment class with a given entity and extras in a screen request, and
 * sends that request through the callback of the controller passed in.
 */
package app.barracks;

import android.os.Bundle;

import app.barracks.disband.BarracksRecruitUnitFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUnitEntity;

public final class BarracksRecruitController extends BaseController {

	/**
	 * Opens the recruit-unit screen of the given controller with the entity and extras.
	 */
	public static final void showRecruitUnit(BarracksRecruitController controller, BarracksRecruitUnitEntity entity, Bundle bundle) {
		final ScreenRequest viewAndModel = new ScreenRequest<>(
				BarracksRecruitUnitFragment.class, entity, bundle);
		// The callback is read from the controller argument, not from an instance, so a null
		// controller throws NullPointerException here, after the request has been built.
		controller.callback.onResult(viewAndModel);
	}
}
