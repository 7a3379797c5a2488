/*
 * Screen controller for LanneTraTabsView. Each view update starts an asynchronous LanneTraService
 * load whose result comes back through a ServiceCallback tagged with the view id.
 */
package app.service.callback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.lannetra.LanneTraService;

import app.ui.controller.ScreenController;
import l.a.a.a.r.c.lannetra.LanneTraTabsView;

public class LanneTraController extends ScreenController<LanneTraTabsView> {

	public LanneTraController(){
		super(LanneTraTabsView.class);
	}
	@Override
	public void updateView(int viewId) {
		LanneTraService service  = AsyncServiceFactory.createAsyncService(LanneTraService.class, new ServiceCallback(viewId));
		// loadLanneTra gets one more than the view id, so view 0 requests 1 and view 2 requests 3.
		service.loadLanneTra(viewId + 1);
	}
}
