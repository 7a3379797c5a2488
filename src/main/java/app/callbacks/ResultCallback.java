package app.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.talrivel.RalleNexResultFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the battle report result screen. The result is passed uncast, so any Serializable is accepted.
 */
public class ResultCallback extends AbstractAsyncServiceCallback {

	public final Bundle bundle;

	public ResultCallback(ResultController mapPresenter,
			ViewController.Callback callback, Bundle bundle) {
		super(callback);
		this.bundle = bundle;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Requires a non-null callback, because there is no null check before onResult.
		ScreenRequest request = new ScreenRequest<>(RalleNexResultFragment.class,
				result, bundle);
		callback.onResult(request);
	}
}
