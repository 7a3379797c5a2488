/*
 * Delivers an asynchronous info result to the superclass's view controller callback. It first
 * wraps the result in a ScreenRequest whose target screen is LanneTraTabsView.
 */
package app.service.callback;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.c.lannetra.LanneTraTabsView;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Delivers an info result as an LanneTraTabsView screen request to the callback.
 */
public class LanneTraInfoCallback extends AbstractAsyncServiceCallback {
	public LanneTraInfoCallback(LanneTraControllerBase newsController, ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// A missing callback leaves no receiver, so the method returns before building anything.
		if (callback == null) {
			return;
		}
		ScreenRequest screenRequest = new ScreenRequest<>(LanneTraTabsView.class, result, null);
		callback.onResult(screenRequest);
	}	
}
