/*
 * Forwards a nomads service result to the owning controller's update listener, without arguments,
 * instead of building a screen request.
 */
package ui.nomads;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class NomadsControllerCallback extends AbstractAsyncServiceCallback {

    public final NomadsController controller;

    public NomadsControllerCallback(NomadsController controller, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        if (callback != null){
            // The view callback only gates delivery. The result goes to the controller's listener,
            // not to that callback.
            controller.updateListener.onResult(serializable, null);
        }
    }
}
