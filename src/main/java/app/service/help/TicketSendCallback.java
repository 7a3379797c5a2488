/*
 * Forwards a ticket send result to the controller's updateListener, with a null second argument.
 */
package app.service.help;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TicketSendCallback extends AbstractAsyncServiceCallback {

	public final HelpTicketController controller;

	public TicketSendCallback(HelpTicketController controller, ViewController.Callback callback) {
		super(callback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// There is no callback check, so every result is forwarded; the controller must be
		// non-null.
		controller.updateListener.onResult(result, null);
	}

}
