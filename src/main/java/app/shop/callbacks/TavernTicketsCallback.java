/*
 * Wraps a tavern tickets service result in a screen request for TavernTabsFragment and passes it
 * to the UI callback, with no cast and no arguments bundle.
 */
package app.shop.callbacks;

import java.io.Serializable;

import app.tavern2.TavernTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TavernTicketsCallback extends AbstractAsyncServiceCallback {

    public TavernTicketsCallback(ImperialItemsScreen screen, Callback callback) {
        super(callback);
    }

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// A null callback drops the result before any request is built.
		if (callback != null) {
			ScreenRequest request = new ScreenRequest<>
                    (TavernTabsFragment.class, result, null);
			callback.onResult(request);
		}
	}

}
