/*
 * Packages a service result as a ScreenRequest for FriendQuestionsFragment. It sends that request
 * to the view controller callback that the superclass stores.
 */
package app.service.help;

import java.io.Serializable;

import app.help.ui.FriendQuestionsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class HelpTicketsCallback extends AbstractAsyncServiceCallback {
	public HelpTicketsCallback(HelpTicketController helpController, ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// The result is ignored when no callback is set.
		if (callback == null) {
			return;
		}
		ScreenRequest screenRequest = new ScreenRequest<>(FriendQuestionsFragment.class, result, null);
		callback.onResult(screenRequest);
	}
}
