/*
 * When the service answers, builds a request to open BarbarianFastSearch with the result cast to
 * BarbarianFastSearchEntity and no bundle, and passes it to any view callback.
 */
package app.mvc.service.callback;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.map.search.BarbarianFastSearch;

import org.pelrirel.android.v6.mvc.entity.map.search.BarbarianFastSearchEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class BarbarianSearchCallback extends AbstractAsyncServiceCallback {
    public BarbarianSearchCallback(MapSearchBase mapSearchBase, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // The cast throws ClassCastException if the service returns another type; a null
            // result passes through as a null entity.
            ScreenRequest request = new ScreenRequest<>(BarbarianFastSearch.class,
                (BarbarianFastSearchEntity) result, null);
            this.callback.onResult(request);
        }
    }
}
