/*
 * Presents a players ranking result by sending the view callback a screen request for the players
 * ranking fragment.
 */
package l.a.a.a.r.a.callbacks;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ranking.RankingPlayersFragment;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RankingPlayersCallback extends AbstractAsyncServiceCallback {

    public RankingPlayersCallback(DefaultHandler defaultHandler, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <entity extends Serializable> void onServiceResult(entity entity) {
        // The result must be a RankingPlayersEntity or null for the cast to pass. The view
        // callback must be non-null for the next line, and no args are attached.
        ScreenRequest request = new ScreenRequest<>(RankingPlayersFragment.class, (RankingPlayersEntity) entity, null);
        callback.onResult(request);
    }
}
