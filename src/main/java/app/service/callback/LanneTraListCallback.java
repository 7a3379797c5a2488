/*
 * Converts an asynchronous list result into a ScreenRequest for LanneTraTabsView. It hands that
 * request to the view controller callback kept by the AbstractAsyncServiceCallback superclass.
 */
package app.service.callback;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.c.lannetra.LanneTraTabsView;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Turns a list result into an LanneTraTabsView screen request for the callback.
 */
public class LanneTraListCallback extends AbstractAsyncServiceCallback {
	public LanneTraListCallback(LanneTraControllerBase newsController, ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// The result is passed on only when a callback exists; otherwise it is discarded.
		if (callback == null) {
			return;
		}
		ScreenRequest screenRequest = new ScreenRequest<>(LanneTraTabsView.class, result, null);
		callback.onResult(screenRequest);
	}	
}
