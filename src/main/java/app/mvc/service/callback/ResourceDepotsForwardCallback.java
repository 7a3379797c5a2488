/*
 * Forwards the raw service result, together with the bundle supplied at construction, to the
 * owner's update listener instead of building a screen request.
 */
package app.mvc.service.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ResourceDepotsForwardCallback extends AbstractAsyncServiceCallback {
    public final BaseController owner;
    public final Bundle bundle;

    public ResourceDepotsForwardCallback(BaseController owner, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.owner = owner;
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // owner and owner.updateListener must both be non-null when the result arrives.
        owner.updateListener.onResult(result, bundle);
    }
}
