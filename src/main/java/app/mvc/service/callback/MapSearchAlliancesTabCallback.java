/*
 * Turns a MapSearchPlayersAndAlliancesEntity result into a ScreenRequest for PlayerSearchFragment
 * with no arguments Bundle.
 */
package app.mvc.service.callback;

import java.io.Serializable;

import l.a.a.a.r.c.search.PlayerSearchFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersAndAlliancesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MapSearchAlliancesTabCallback extends AbstractAsyncServiceCallback {
    /**
     * The action argument is not stored; only the callback is kept.
     */
    public MapSearchAlliancesTabCallback(AttackStep2Action action, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // With no callback the result is dropped, and a result of another type throws
            // ClassCastException.
            callback.onResult(new ScreenRequest<>(PlayerSearchFragment.class, (MapSearchPlayersAndAlliancesEntity) result, null));
        }
    }
}
