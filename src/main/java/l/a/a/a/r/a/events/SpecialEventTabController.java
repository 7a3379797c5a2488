/*
 * Tab controller for the winter event screen. Position 0 requests the event rules, position 1
 * requests the event ranking from 0, and other positions make no request.
 */
package l.a.a.a.r.a.events;

import app.ui.controller.ScreenController;
import specialevent.WinterEventFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.events.SpecialEventAsyncService;

public class SpecialEventTabController extends ScreenController <WinterEventFragment>{

	public SpecialEventTabController() {
		super(WinterEventFragment.class);
	}

	@Override
	public void updateView(int position) {
		// Any position besides 0 and 1 falls through without calling the service.
		switch (position) {
		case 0:
			// Each request carries the tab position in its service callback.
			AsyncServiceFactory.createAsyncService(
					SpecialEventAsyncService.class, new ServiceCallback(
							position)).loadSpecialEventRules();
			break;
		case 1:
			AsyncServiceFactory.createAsyncService(
					SpecialEventAsyncService.class, new ServiceCallback(
							position)).loadSpecialEventRanking(0);
			break;
		}
	}

}
