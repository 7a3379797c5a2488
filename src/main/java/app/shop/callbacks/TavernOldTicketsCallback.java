/*
 * Routes a tavern old-tickets service result, uncast, to TavernTabsFragment through the UI
 * callback as a screen request with no arguments bundle.
 */
package app.shop.callbacks;

import java.io.Serializable;

import app.tavern2.TavernTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TavernOldTicketsCallback extends AbstractAsyncServiceCallback {

	public TavernOldTicketsCallback(ImperialItemsScreen screen, Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// Targets the same fragment as TavernTicketsCallback, and both leave the arguments
			// bundle null.
			ScreenRequest request = new ScreenRequest<>
                    (TavernTabsFragment.class, result, null);
			callback.onResult(request);
		}
	}

}
