/*
 * Screen controller for the missions tabs. It starts a MissionsPersonalService load for the tab at
 * the given position: personal missions at 0 and alliance missions at 1.
 */
package app.spy.callbacks;

import app.missions.details.MissionsTabsFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;

public class MissionsTabsController extends ScreenController<MissionsTabsFragment> {

	public MissionsTabsController() {
		super(MissionsTabsFragment.class);
	}

	@Override
	public void updateView(int position) {
		switch (position) {
		case 0:
			// Each load gets a ServiceCallback tagged with the position that started it; positions
			// other than 0 and 1 start no load.
			AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
					new ScreenController.ServiceCallback(0))
				.loadPersonalMissions();
			break;
		case 1:
			AsyncServiceFactory
					.createAsyncService(MissionsPersonalService.class,
							new ScreenController.ServiceCallback(1))
					.loadAllianceMissions();
			break;
		}
	}
}
