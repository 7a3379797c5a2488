/*
 * Does the same forwarding as ForwardCallback: each service result goes to the
 * GameMenuController's listener with a null Bundle.
 */
package app.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ForwardCallbackAlt extends AbstractAsyncServiceCallback {

	public final GameMenuController presenter;

	public ForwardCallbackAlt(GameMenuController presenter, ViewController.Callback callback) {
		super(callback);
		this.presenter = presenter;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// presenter.listener is called unchecked, so it must be assigned before the result
		// arrives.
		presenter.listener.onResult(result, null);
	}
}
