/*
 * Wraps the async service result, cast to an annex dispatcher entity, in a ScreenRequest for the
 * annex dispatcher view. It passes along the bundle captured at construction and hands the request
 * to the controller callback.
 */
package app.ui.callback.map;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import ui.map.annex.AnnexDispatcherView;

public class AnnexScreenCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public AnnexScreenCallback(MapController owner, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.args = bundle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E result) {
        // The cast is only reached when a callback exists to receive the request.
        if (callback == null) return;

        // Any result that is not an annex dispatcher entity makes this cast throw.
        ScreenRequest request = new ScreenRequest<>(AnnexDispatcherView.class, (AnnexScreenDispatcherEntity) result, args);
        callback.onResult(request);
    }
}
