/*
 * Passes a service result straight to the controller's listener with no arguments Bundle, provided
 * both a view callback and a listener exist.
 */
package l.a.a.a.r.a.mapCallbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ForwardingCallback extends AbstractAsyncServiceCallback {

    public final HoldingsController controller;

    public ForwardingCallback(HoldingsController controller, ViewController.Callback callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null && controller.listener != null) {
            // The raw entity, not a ServiceRequest, is delivered, and it may be null.
            controller.listener.onResult(entity, null);
        }
    }
}
