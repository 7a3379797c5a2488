/*
 * Hands any service result to MapSearchFragment through a ScreenRequest with no arguments Bundle.
 */
package app.mvc.service.callback;

import java.io.Serializable;

import app.map.search.MapSearchFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MapSearchTabCallback extends AbstractAsyncServiceCallback {
    public MapSearchTabCallback(SearchActionBase action, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result is passed without a cast, so any Serializable type, or null, is accepted;
            // with no callback it is dropped.
            callback.onResult(new ScreenRequest<>(MapSearchFragment.class, result, null));
        }
    }
}
