/*
 * Forwards each service result, with the Bundle given at construction, to the GameMenuController's
 * listener.
 */
package app.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PresenterBundleCallback extends AbstractAsyncServiceCallback {
	public final GameMenuController presenter;
	public final Bundle bundle;

	public PresenterBundleCallback(GameMenuController presenter, ViewController.Callback callback, Bundle bundle) {
		super(callback);
		this.presenter = presenter;
		this.bundle = bundle;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// The listener is checked on each result, so results that arrive before it is set, or
		// after it is cleared, are dropped rather than throwing.
		if (presenter.listener != null) {
			presenter.listener.onResult(result, bundle);
		}
	}
}
