/*
 * Turns an asynchronous service result into a ScreenRequest for LanneTraTabsView. It then passes
 * that request to the view controller callback held by the AbstractAsyncServiceCallback
 * superclass.
 */
package app.service.callback;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.c.lannetra.LanneTraTabsView;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Wraps a service result as an LanneTraTabsView screen request for the callback.
 */
public class LanneTraCallback extends AbstractAsyncServiceCallback {
	public LanneTraCallback(LanneTraControllerBase newsController, ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Without a callback nothing can receive the request, so the result is dropped.
		if (callback == null) {
			return;
		}
		ScreenRequest screenRequest = new ScreenRequest<>(LanneTraTabsView.class, result, null);
		callback.onResult(screenRequest);
	}	
}
