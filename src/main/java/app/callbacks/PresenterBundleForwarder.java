/*
 * Sends each service result, paired with the Bundle captured in the constructor, to the
 * GameMenuController's listener while that listener is set.
 */
package app.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Behaves the same as {@link PresenterBundleCallback}.
 */
public class PresenterBundleForwarder extends AbstractAsyncServiceCallback {
	public final GameMenuController presenter;
	/**
	 * The same Bundle reference is handed to the listener on every delivery, so all results from
	 * this callback share one arguments object.
	 */
	public final Bundle bundle;

	public PresenterBundleForwarder(GameMenuController presenter,
			ViewController.Callback callback, Bundle bundle) {
		super(callback);
		this.presenter = presenter;
		this.bundle = bundle;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (presenter.listener != null) {
			presenter.listener.onResult(result, bundle);
		}
	}
}
