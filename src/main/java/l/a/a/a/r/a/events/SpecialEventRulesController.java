/*
 * Tab controller for the Halloween event screen. Position 0 loads the event rules, position 1
 * loads the event ranking starting from 0, and any other position loads nothing.
 */
package l.a.a.a.r.a.events;

import app.ui.controller.ScreenController;
import specialevent.HalloweenEventFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.events.SpecialEventAsyncService;

public class SpecialEventRulesController extends ScreenController <HalloweenEventFragment>{

	public SpecialEventRulesController() {
		super(HalloweenEventFragment.class);
	}

	@Override
	public void updateView(int position) {
		// Positions other than 0 and 1 match no case and send no request.
		switch (position) {
		case 0:
			// The position is handed to the service callback along with each request.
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
