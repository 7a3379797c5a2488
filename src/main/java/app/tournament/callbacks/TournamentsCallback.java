/*
 * Opens the tournaments view with the result cast to TournamentsEntity, skipping null results.
 */
package app.tournament.callbacks;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.tournaments.TournamentsView;

public class TournamentsCallback extends AbstractAsyncServiceCallback {
    /**
     * The controller argument is not kept; only the view callback is stored.
     */
    public TournamentsCallback(HoldingsController holdingsController, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        if (serializable != null) {
            // A result of any other type throws ClassCastException, and the view callback must not
            // be null here.
            ScreenRequest request = new ScreenRequest<>(TournamentsView.class, (TournamentsEntity) serializable, null);
            callback.onResult(request);
        }
    }
}
