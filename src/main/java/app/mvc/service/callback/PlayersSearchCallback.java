/*
 * Wraps the service result as a MapSearchPlayersEntity in a request to open
 * MapSearchPlayersResultsFragment, with no bundle, and passes it to the view callback if one
 * exists.
 */
package app.mvc.service.callback;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.map.search.MapSearchPlayersResultsFragment;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PlayersSearchCallback extends AbstractAsyncServiceCallback {
    public PlayersSearchCallback(MapSearchHolder mapSearchHolder, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // The explicit type argument ties the request to MapSearchPlayersEntity, although the
            // variable itself is a raw ScreenRequest.
            ScreenRequest request = new ScreenRequest<MapSearchPlayersEntity>(MapSearchPlayersResultsFragment.class,
                (MapSearchPlayersEntity) result, null);
            this.callback.onResult(request);
        }
    }
}
