/*
 * Hands a refresh result to the stored screen's updateListener with a null second argument, but
 * only while the UI callback given to the constructor is non-null.
 */
package app.shop.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController.Callback;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ImperialItemsRefreshCallback extends AbstractAsyncServiceCallback {

	public final ImperialItemsScreen screen;

    public ImperialItemsRefreshCallback(ImperialItemsScreen screen, Callback uiCallback) {
        super(uiCallback);
        this.screen = screen;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Throws NullPointerException if the stored screen is null.
            screen.updateListener.onResult(result, null);
        }
    }

}
