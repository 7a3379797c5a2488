/*
 * Used by NomadsController for page 2. The schedule result is sent, uncast, to
 * NomadsInvasionFragment as a ScreenRequest without arguments.
 */
package ui.nomads;

import java.io.Serializable;

import app.nomads.ranking.NomadsInvasionFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class NomadsScheduleCallback extends  AbstractAsyncServiceCallback {


    public NomadsScheduleCallback(NomadsController controller, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        if (callback != null) {
            // When the view callback is null, the result is dropped. Any Serializable, null
            // included, is accepted here.
            ScreenRequest screenRequest = new ScreenRequest<>(NomadsInvasionFragment.class, serializable, null);
            callback.onResult(screenRequest);
        }
    }
}
