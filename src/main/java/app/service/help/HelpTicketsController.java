/*
 * Screen controller for FriendQuestionsFragment. It picks an asynchronous HelpAsyncService load by
 * view id, and each result returns through a ServiceCallback carrying that same id.
 */
package app.service.help;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;

import app.help.ui.FriendQuestionsFragment;
import app.ui.controller.ScreenController;

public class HelpTicketsController extends ScreenController<FriendQuestionsFragment> {
	public HelpTicketsController() {
		super(FriendQuestionsFragment.class);
	}

	@Override
	public void updateView(int viewId) {
		// Only ids 0 and 1 start a load. Id 0 calls loadOwnTickets, id 1 calls
		// loadAskPlayerTicketsList(0), and any other id does nothing.
		switch (viewId) {
			case 0:
				HelpAsyncService service = AsyncServiceFactory.createAsyncService(HelpAsyncService.class, new ServiceCallback(0));
				service.loadOwnTickets();
				break;
			case 1:
				HelpAsyncService askPlayerService = AsyncServiceFactory.createAsyncService(HelpAsyncService.class, new ServiceCallback(1));
				askPlayerService.loadAskPlayerTicketsList(0);
				break;
		}
	}
}
