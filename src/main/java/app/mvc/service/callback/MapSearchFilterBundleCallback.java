/*
 * Routes an asynchronous map-search result to IndependentCitiesFragment through a screen request
 * that the view callback receives. Unlike the other filter callbacks here, it carries a bundle
 * supplied by the caller instead of null.
 */
package app.mvc.service.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.map.search.IndependentCitiesFragment;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens IndependentCitiesFragment with the filter result and the bundle given at construction.
 */
public class MapSearchFilterBundleCallback extends AbstractAsyncServiceCallback {
    /**
     * Stored once and attached unchanged to every request this instance builds; a null bundle is
     * allowed and passed through.
     */
    public final Bundle bundle;

    public MapSearchFilterBundleCallback(MapSearchHolder mapSearchHolder,
                                            ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            ScreenRequest request = new ScreenRequest<>(IndependentCitiesFragment.class,
                (MapSearchByFilterEntity) result, bundle);
            this.callback.onResult(request);
        }
    }
}
