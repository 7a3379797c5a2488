/*
 * Turns an async service result into a request to open the found-colony annex fragment and hands
 * it to the view controller's callback. The result is cast to the annex dispatcher entity and sent
 * together with the bundle given at construction.
 */
package app.ui.callback.map;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import l.a.a.a.r.c.c1.found.options.FoundColonyAnnexFragment;

public class AnnexAltScreenCallback extends AbstractAsyncServiceCallback {
    /**
     * These arguments are attached unchanged to every request this callback builds.
     */
    public final Bundle args;

    public AnnexAltScreenCallback(MapController owner, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.args = bundle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E result) {
        // With no callback the result is dropped before the cast, so nothing is built.
        if (callback == null) return;

        // The cast throws ClassCastException if the service delivers any other entity type.
        ScreenRequest request = new ScreenRequest<>(FoundColonyAnnexFragment.class, (AnnexScreenDispatcherEntity) result, args);
        callback.onResult(request);
    }
}
