/*
 * Passes a nomads service result to the controller's update listener with a null bundle, and no
 * ScreenRequest is made.
 */
package ui.nomads;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class NomadsRefreshCallback extends AbstractAsyncServiceCallback {

    public final NomadsController controller;

    public NomadsRefreshCallback(NomadsController controller, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        if (callback != null){
            // Delivery is skipped when the view callback is null, even though the listener, not
            // that callback, receives the result.
            controller.updateListener.onResult(serializable, null);
        }
    }
}
