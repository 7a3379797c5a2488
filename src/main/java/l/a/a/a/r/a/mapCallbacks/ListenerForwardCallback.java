/*
 * Sends a service result unchanged to the controller's listener, with a null Bundle, but only when
 * a view callback and a listener are both set. GlobalMapCallback uses it for its follow-up global
 * map load.
 */
package l.a.a.a.r.a.mapCallbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ListenerForwardCallback extends AbstractAsyncServiceCallback {
    public final HoldingsController controller;

    public ListenerForwardCallback(HoldingsController controller, ViewController.Callback callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null && controller.listener != null) {
            controller.listener.onResult(entity, null);
        }
    }
}
