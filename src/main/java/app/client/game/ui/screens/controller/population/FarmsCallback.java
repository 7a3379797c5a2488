/*
 * Wraps a farms service result in a screen request for FarmsFragment and passes it to the view
 * callback; with a null callback nothing happens.
 */
package app.client.game.ui.screens.controller.population;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.c.houses.FarmsFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class FarmsCallback extends AbstractAsyncServiceCallback {
    public FarmsCallback(FarmsScreen farmsScreen, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        if (this.callback != null) {
            // The result is handed over uncast, with null as the request's third argument.
            this.callback.onResult(new ScreenRequest(FarmsFragment.class, e, null));
        }
    }
}
