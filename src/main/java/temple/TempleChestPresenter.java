/*
 * Reloads the temple tabs by tag. Tag 0 loads the chest, or loads gifts when the chest tab's
 * shared selection arguments name an option. Tag 1 loads the history, and any other tag does
 * nothing.
 */
package temple;

import android.os.Bundle;

import app.ui.controller.ScreenController;
import l.a.a.a.r.c.temple.TempleChestTab;
import l.a.a.a.r.c.temple.TempleTabsView;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.temple.TempleAsyncSevice;

/**
 * Controller for {@link l.a.a.a.r.c.temple.TempleTabsView}
 *
 */
public class TempleChestPresenter extends ScreenController<TempleTabsView> {

	public TempleChestPresenter() {
		super(TempleTabsView.class);
	}

	@Override
	public void updateView(int customTag) {
		TempleAsyncSevice service;
		switch (customTag) {
			case 0:
				service = AsyncServiceFactory.createAsyncService(TempleAsyncSevice.class, new ServiceCallback(customTag));
				// selectionArgs is a static field read at call time, so whatever was last stored
				// there decides between gifts and chest; e.g. option present with paramId 5 calls
				// loadGifts(5, option).
				Bundle args = TempleChestTab.selectionArgs;
				if (args != null && args.containsKey("option")) {
					// Only the presence of option is checked, so a missing paramId reads as 0 by
					// Bundle's default.
					int paramId = args.getInt("paramId");
					String option = args.getString("option");
					service.loadGifts(paramId, option);
				} else {
					service.loadChest();
				}
				break;
			case 1:
				service = AsyncServiceFactory.createAsyncService(TempleAsyncSevice.class, new ServiceCallback(customTag));
				service.loadHistory();
				break;
			default:
				break;
		}
	}
}
