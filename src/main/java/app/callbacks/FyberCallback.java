/*
 * Handles a service result in two steps. It first opens the imported video fragment through the
 * view callback, with the result cast to FyberEntity and the constructor's Bundle as arguments. It
 * then reports the same result to a holding listener.
 */
package app.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import fyber.ui.FyberVideoFragment;

import org.pelrirel.android.v6.mvc.entity.fyber.FyberEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class FyberCallback extends AbstractAsyncServiceCallback {
	public final Bundle bundle;
	public final HoldingsController.HoldingListener listener;

	public FyberCallback(GameMenuController presenter, ViewController.Callback callback, Bundle bundle,
						 HoldingsController.HoldingListener listener) {
		super(callback);
		this.bundle = bundle;
		this.listener = listener;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// A wrong result type throws at the cast before either target is reached. The callback and
		// the listener are both used without null checks, so both must be non-null.
		ScreenRequest request = new ScreenRequest<>(FyberVideoFragment.class, (FyberEntity) result,
				bundle);
		callback.onResult(request);
		listener.onResult(result, null);
	}
}
