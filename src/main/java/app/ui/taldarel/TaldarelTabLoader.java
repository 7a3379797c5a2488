/*
 * Loads the data for a tab of TaldarelTabsFragment. Tab 0 calls capitulateLoad and tab 1 calls
 * capitulateHistoryLoad, each on a new TaldarelAsyncService whose ServiceCallback is built with
 * that same id.
 */
package app.ui.taldarel;

import app.taldarel.TaldarelTabsFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.taldarel.TaldarelAsyncService;

public class TaldarelTabLoader extends ScreenController<TaldarelTabsFragment> {

	public TaldarelTabLoader() {
		super(TaldarelTabsFragment.class);
	}

	@Override
	public void updateView(int id) {
		// Any id other than 0 or 1 matches no case, so nothing is loaded.
		switch (id) {
        case 0:
					AsyncServiceFactory.createAsyncService(TaldarelAsyncService.class,
							new ServiceCallback(0)).capitulateLoad();
			break;

        case 1:
					AsyncServiceFactory.createAsyncService(TaldarelAsyncService.class,
							new ServiceCallback(1)).capitulateHistoryLoad();
			break;
		}
	}
}
