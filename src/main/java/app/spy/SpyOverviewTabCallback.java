package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.map.search.MapSearchFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.util.BundleFactory;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SpyOverviewTabCallback extends AbstractAsyncServiceCallback {

    public SpyOverviewTabCallback(EspionageScoutingAction espionageScoutingAction, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Without an attached callback the result is dropped and no screen is requested.
        if (callback != null) {
            Class fragment = MapSearchFragment.class;
            // The selected tab is always 2 under "arg_selected_tab", whatever the entity holds.
            Bundle args = BundleFactory.bundleOf("arg_selected_tab", 2);
            ScreenRequest<E> request = new ScreenRequest<>(fragment, entity, args);
            callback.onResult(request);
        }
    }
}
