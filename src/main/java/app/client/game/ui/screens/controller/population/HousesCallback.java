/*
 * Wraps a houses service result in a screen request for HousesTabFragment and hands it to the view
 * callback, doing nothing when the callback is null.
 */
package app.client.game.ui.screens.controller.population;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.c.houses.HousesTabFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class HousesCallback extends AbstractAsyncServiceCallback {
    public HousesCallback(HousesScreen housesScreen, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        if (this.callback != null) {
            // The payload goes into the request uncast, and the third argument is null.
            this.callback.onResult(new ScreenRequest(HousesTabFragment.class, e, null));
        }
    }
}
