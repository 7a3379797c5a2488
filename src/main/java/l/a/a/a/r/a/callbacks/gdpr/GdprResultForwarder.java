/*
 * Forwards a service result to the owner's updateListener with a null Bundle, and skips it when no
 * listener is set.
 */
package l.a.a.a.r.a.callbacks.gdpr;

import java.io.Serializable;

import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class GdprResultForwarder extends AbstractAsyncServiceCallback {
    public final GdprBase owner;

    public GdprResultForwarder(GdprBase owner, ViewController.Callback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The listener is read when the result arrives, not at construction, so a listener set on
        // the owner later is still used.
        HoldingsController.HoldingListener updateListener = owner.updateListener;
        if (updateListener != null) {
            updateListener.onResult(result, null);
        }
    }
}
