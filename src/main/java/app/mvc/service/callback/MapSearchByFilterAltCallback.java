/*
 * Turns a MapSearchByFilterEntity result into a ScreenRequest for HoldingSearchFragment with no
 * arguments Bundle.
 */
package app.mvc.service.callback;

import java.io.Serializable;

import app.map.search.HoldingSearchFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MapSearchByFilterAltCallback extends AbstractAsyncServiceCallback {

    /**
     * The presenter argument is not stored; only the callback is kept.
     */
    public MapSearchByFilterAltCallback(MapSearchHolder presenter, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // With no callback the result is dropped, and a result of another type throws
            // ClassCastException.
            callback.onResult(new ScreenRequest<>(HoldingSearchFragment.class, (MapSearchByFilterEntity) result, null));
        }
    }
}
