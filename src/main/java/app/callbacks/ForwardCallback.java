/*
 * Forwards each service result to the GameMenuController's listener with a null Bundle.
 */
package app.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ForwardCallback extends AbstractAsyncServiceCallback {

	public final GameMenuController presenter;

	public ForwardCallback(GameMenuController presenter, ViewController.Callback callback) {
		super(callback);
		this.presenter = presenter;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// There is no null check, so presenter.listener must be set before the service answers or
		// this throws NullPointerException.
		presenter.listener.onResult(result, null);
	}
}
