/*
 * Passes an async service result straight to the owner's update listener instead of opening a
 * screen. It stops early when either the callback or the owner's listener is null.
 */
package app.ui.callback.map;

import java.io.Serializable;

import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ParentNotifyCallback extends AbstractAsyncServiceCallback {
    public final MapController owner;

    public ParentNotifyCallback(MapController owner, ViewController.Callback callback) {
        super(callback);
        this.owner = owner;

    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback == null) return;
        // The listener is read once into a local, so the null check and the call use the same
        // reference.
        HoldingsController.HoldingListener listener = owner.updateListener;
        if (listener == null) return;
        // The second argument is always null here.
        listener.onResult(result, null);
    }
}
