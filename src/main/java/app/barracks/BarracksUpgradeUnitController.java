/*
 * Serves upgrade screens in two ways. A static helper sends a ready entity straight to a
 * controller's callback, while loadTrainings starts an asynchronous trainings load whose result
 * BarracksTrainingsCallback turns into the trainings screen.
 */
package app.barracks;

import android.os.Bundle;

import app.barracks.disband.BarracksUpgradeUnitFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeUnitEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.barracks.BarracksTrainingsAsyncService;
import org.pelrirel.android.v6.util.UnitsType;

public final class BarracksUpgradeUnitController extends BaseController {

	/**
	 * Opens the upgrade-unit screen of the given controller with the entity and extras.
	 */
	public static final void showUpgradeUnit(BarracksUpgradeUnitController controller, BarracksUpgradeUnitEntity entity, Bundle bundle) {
		final ScreenRequest viewAndModel = new ScreenRequest<>(
				BarracksUpgradeUnitFragment.class, entity, bundle);
		// Because the static helper reads controller.callback, a null controller throws
		// NullPointerException at this point.
		controller.callback.onResult(viewAndModel);
	}

	public final void loadTrainings(final Bundle bundle) {
		// The trainings load always asks for every unit type. The bundle is not read here; it
		// travels with the callback into the resulting screen request.
		final String unitsType = UnitsType.ALL.getValue();
		AsyncServiceFactory.createAsyncService(BarracksTrainingsAsyncService.class
				, new BarracksTrainingsCallback(bundle, callback)).load(unitsType);
	}
}
