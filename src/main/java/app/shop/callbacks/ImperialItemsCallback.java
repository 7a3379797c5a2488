/*
 * Delivers a service result straight to the screen's updateListener instead of building a screen
 * request; the UI callback only decides whether delivery happens.
 */
package app.shop.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController.Callback;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ImperialItemsCallback extends AbstractAsyncServiceCallback {

    public final ImperialItemsScreen screen;

	public ImperialItemsCallback(ImperialItemsScreen screen, Callback uiCallback) {
		super(uiCallback);
        this.screen = screen;
	}
	
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
            // The second argument is always null.
            screen.updateListener.onResult(result, null);
		}
	}

}
