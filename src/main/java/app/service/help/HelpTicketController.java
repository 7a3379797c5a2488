/*
 * Opens one help ticket. showTicket puts extras in a Bundle, builds a view callback aimed at
 * ViewTicketFragment, then starts the asynchronous HelpAsyncService viewTicket request that will
 * feed it.
 */
package app.service.help;

import android.os.Bundle;

import app.help.ui.ViewTicketFragment;
import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;

public class HelpTicketController extends BaseController {

	public void showTicket(int entryId, int type) {
		Bundle bundle = new Bundle();
		// Only type 4 sets is_cm_ticket to true; for example, type 2 stores false.
		bundle.putBoolean("is_cm_ticket", type == 4);
		AsyncServiceCallbackForView callback = new AsyncServiceCallbackForView(this.callback, ViewTicketFragment.class, bundle);
		HelpAsyncService service = AsyncServiceFactory.createAsyncService(HelpAsyncService.class, callback);
		service.viewTicket(entryId, type);
	}
}
