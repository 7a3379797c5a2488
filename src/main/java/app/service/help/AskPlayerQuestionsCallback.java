/*
 * Wraps an AskPlayerQuestionsEntity service result in a ScreenRequest for TicketFormFragment. It
 * forwards the request to the view controller callback stored by the superclass.
 */
package app.service.help;

import java.io.Serializable;

import app.help.ui.TicketFormFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.help.AskPlayerQuestionsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AskPlayerQuestionsCallback extends AbstractAsyncServiceCallback {
	public AskPlayerQuestionsCallback(HelpTicketController helpController, ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// With no callback there is no receiver, so nothing is built.
		if (callback == null) {
			return;
		}
		// The cast needs an AskPlayerQuestionsEntity or null; any other type throws
		// ClassCastException.
		ScreenRequest screenRequest = new ScreenRequest<>(TicketFormFragment.class, (AskPlayerQuestionsEntity) result, null);
		callback.onResult(screenRequest);
	}

}
