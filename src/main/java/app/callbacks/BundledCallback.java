/*
 * Forwards an async service result to the listener held by a GameMenuController, together with the
 * Bundle given at construction.
 */
package app.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class BundledCallback extends AbstractAsyncServiceCallback {

	public final Bundle bundle;
	public final GameMenuController presenter;

	public BundledCallback(GameMenuController presenter,
			ViewController.Callback callback, Bundle bundle) {
		super(callback);
		this.presenter = presenter;
		this.bundle = bundle;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// The listener is read when the result arrives, not at construction, and is called without
		// a null check, so it must be set by then.
		presenter.listener.onResult(result, bundle);
	}
}
