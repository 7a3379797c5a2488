/*
 * Passes an evolution service result, whatever its type, to the view callback as a request for the
 * evolution screen with no extras.
 */
package app.throne.hall;

import java.io.Serializable;

import app.pelvetor.evolution.EvolutionFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PelveTorEvolutionCallback extends AbstractAsyncServiceCallback {

    public PelveTorEvolutionCallback(PelveTorBaseController parent, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Neither the result nor the callback is checked here, and the constructor discards the
        // parent argument.
        ScreenRequest viewAndModel = new ScreenRequest(EvolutionFragment.class, result, null);
        callback.onResult(viewAndModel);
    }

}
