/*
 * Forwards an asynchronous detail result as a ScreenRequest for LanneTraTabsView. The request goes
 * to the view controller callback that the AbstractAsyncServiceCallback superclass stores.
 */
package app.service.callback;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.c.lannetra.LanneTraTabsView;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Forwards a detail result as an LanneTraTabsView screen request to the callback.
 */
public class LanneTraDetailCallback extends AbstractAsyncServiceCallback {
	public LanneTraDetailCallback(LanneTraControllerBase newsController, ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// When no callback is set, the result is ignored instead of dereferencing null.
		if (callback == null) {
			return;
		}
		ScreenRequest screenRequest = new ScreenRequest<>(LanneTraTabsView.class, result, null);
		callback.onResult(screenRequest);
	}	
}
