/*
 * Forwards service results to the GameMenuController's listener with no Bundle, skipping them
 * while that listener is null.
 */
package app.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PresenterCallback extends AbstractAsyncServiceCallback {
	public final GameMenuController presenter;

	public PresenterCallback(GameMenuController presenter, ViewController.Callback callback) {
		super(callback);
		this.presenter = presenter;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// The check runs per result, so the listener may be set or cleared between the service
		// call and its answer.
		if (presenter.listener != null) {
			presenter.listener.onResult(result, null);
		}
	}
}
