/*
 * Wraps the result, cast to a vassal tribute entity, in a request for the vassal tribute fragment.
 * It hands the request to the controller callback with the bundle captured at construction.
 */
package app.ui.callback.misc;

import android.os.Bundle;

import java.io.Serializable;

import app.map.vassal.VassalTributeFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.map.vassal.VassalTributeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VassalTributeForwardCallback extends AbstractAsyncServiceCallback {
    /**
     * These arguments are reused unchanged for each request.
     */
    public final Bundle args;

    public VassalTributeForwardCallback(VassalTributeNavigator tribute, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.args = bundle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E result) {
        // Without a callback nothing is cast or built.
        if (callback == null) return;

        // Any result that is not a vassal tribute entity makes this cast throw ClassCastException.
        ScreenRequest request = new ScreenRequest<>(VassalTributeFragment.class, (VassalTributeEntity) result, args);
        callback.onResult(request);
    }
}
