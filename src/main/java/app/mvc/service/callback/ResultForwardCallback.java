/*
 * Forwards the raw service result, with a null bundle, to the update listener of the MapSearchBase
 * given at construction.
 */
package app.mvc.service.callback;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ResultForwardCallback extends AbstractAsyncServiceCallback {
    public final MapSearchBase base;

    public ResultForwardCallback(MapSearchBase base, ViewController.Callback callback) {
        super(callback);
        this.base = base;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // When no listener is set, the result is dropped.
        if (base.updateListener != null) {
            base.updateListener.onResult(result, null);
        }
    }
}
