/*
 * Opens the tournament tabs screen with a non-null result and a flag that says whether this is an
 * alliance tournament.
 */
package app.tournament.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.tordatix.TournamentTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TournamentTypeCallback extends AbstractAsyncServiceCallback {

    /**
     * Sent under a fixed bundle key, and any reader must use exactly the same key string.
     */
    public final boolean allianceTournament;

    public TournamentTypeCallback(HoldingsController controller, ViewController.Callback callback,boolean allianceTournament) {
        super(callback);
        this.allianceTournament = allianceTournament;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // A null result opens nothing, and the view callback is not called.
        if (serializable != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_allianve+tournament_type",allianceTournament);
            ScreenRequest request = new ScreenRequest<>(TournamentTabsFragment.class, serializable, bundle);
            // The view callback is used here without a null check.
            callback.onResult(request);
        }
    }
}
