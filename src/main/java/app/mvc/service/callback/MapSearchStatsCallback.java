/*
 * Sends the service result, cast to MapSearchByFilterEntity, to the view callback as a request to
 * open MapSearchMilitaryPostsFragment without a bundle.
 */
package app.mvc.service.callback;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.map.search.MapSearchMilitaryPostsFragment;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MapSearchStatsCallback extends AbstractAsyncServiceCallback {
    public MapSearchStatsCallback(MapSearchHolder mapSearchHolder, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // The request is built only after the null check, so no request object is created when
            // nobody would receive it.
            ScreenRequest request = new ScreenRequest<>(MapSearchMilitaryPostsFragment.class,
                (MapSearchByFilterEntity) result, null);
            this.callback.onResult(request);
        }
    }
}
