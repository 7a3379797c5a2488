/*
 * Hands any service result to the update listener of a parent BaseController, with an empty Bundle
 * as its arguments.
 */
package app.renlarel;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NestedCallback extends AbstractAsyncServiceCallback {
    public final BaseController parent;

    public NestedCallback(BaseController parent, ViewController.Callback callback) {
        super(callback);
        this.parent = parent;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // The listener is read once into a local, so the null check and the call use the same
        // reference even if the field changes in between.
        final HoldingsController.HoldingListener listener = parent.updateListener;
        if (listener != null) {
            listener.onResult(entity, new Bundle());
        }
    }
}
