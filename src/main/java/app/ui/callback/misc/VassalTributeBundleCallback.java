/*
 * Wraps the result, cast to a vassal tribute entity, in a request for the vassal tribute fragment
 * and uses the bundle given at construction. The navigator builds this callback right after
 * writing the newly chosen id into "param_vassal_id" in that bundle.
 */
package app.ui.callback.misc;

import android.os.Bundle;

import java.io.Serializable;

import app.map.vassal.VassalTributeFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.map.vassal.VassalTributeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VassalTributeBundleCallback extends AbstractAsyncServiceCallback {
    /**
     * This is the same Bundle object the navigator updated, so the fragment sees the new vassal
     * id.
     */
    public final Bundle args;

    public VassalTributeBundleCallback(VassalTributeNavigator tribute, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.args = bundle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E result) {
        // With no callback the loaded tribute is dropped before the cast.
        if (callback == null) return;

        // The cast throws if the result is not a vassal tribute entity.
        ScreenRequest request = new ScreenRequest<>(VassalTributeFragment.class, (VassalTributeEntity) result, args);
        callback.onResult(request);
    }
}
