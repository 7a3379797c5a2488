/*
 * Relays a ticket close result to the controller's updateListener with a null second argument,
 * rather than building a ScreenRequest.
 */
package app.service.help;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TicketCloseCallback extends AbstractAsyncServiceCallback {

	public final HelpTicketController controller;

	public TicketCloseCallback(HelpTicketController controller, ViewController.Callback callback) {
		super(callback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// The result is passed on only when a view controller callback is present.
		if (callback == null) {
			return;
		}
		controller.updateListener.onResult(result, null);
	}

}
