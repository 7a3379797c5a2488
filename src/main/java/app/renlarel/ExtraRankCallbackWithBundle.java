/*
 * Routes each result to MissionsTabsFragment as a screen request, using the Bundle fixed at
 * construction as its arguments. The class is built from just that Bundle and the view callback,
 * and it is final.
 */
package app.renlarel;

import android.os.Bundle;

import java.io.Serializable;

import app.missions.details.MissionsTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ExtraRankCallbackWithBundle extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public ExtraRankCallbackWithBundle(Bundle bundle, ViewController.Callback callback) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E entity) {
        // Nothing is sent when the callback is null; otherwise each result creates a new request
        // that shares the one stored Bundle.
        if (callback != null) {
            final ScreenRequest screenRequest = new ScreenRequest<>(MissionsTabsFragment.class, entity, bundle);
            callback.onResult(screenRequest);
        }
    }
}
