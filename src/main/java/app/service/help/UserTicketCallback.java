/*
 * Forwards a service result to the controller's updateListener, together with a Bundle that
 * carries the user id given at construction.
 */
package app.service.help;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class UserTicketCallback extends AbstractAsyncServiceCallback {

	public final HelpTicketController controller;
	public final int userId;

	public UserTicketCallback(HelpTicketController controller, ViewController.Callback callback, int userId) {
		super(callback);
		this.controller = controller;
		this.userId = userId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Each result gets a new Bundle with userId under the key "userId". There is no callback
		// check, so the controller must be non-null.
		Bundle bundle = new Bundle();
		bundle.putInt("userId", userId);
		controller.updateListener.onResult(result, bundle);
	}

}
