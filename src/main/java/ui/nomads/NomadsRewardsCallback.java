/*
 * Used by NomadsController for page 1. The rewards result is wrapped, uncast, in a ScreenRequest
 * for NomadsInvasionFragment with no arguments bundle.
 */
package ui.nomads;

import java.io.Serializable;

import app.nomads.ranking.NomadsInvasionFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class NomadsRewardsCallback extends  AbstractAsyncServiceCallback{


    public NomadsRewardsCallback(NomadsController controller, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        if (callback != null) {
            // Rules and schedule results take the same path, so all three pages reach the fragment
            // through one screen class.
            ScreenRequest screenRequest = new ScreenRequest<>(NomadsInvasionFragment.class, serializable, null);
            callback.onResult(screenRequest);
        }
    }
}
