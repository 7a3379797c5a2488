/*
 * Passes the view callback a request to open RankingPlayersFragment. The result is cast to
 * RankingPlayersEntity, and BundleFactory builds a bundle holding the boolean "from_search" set to
 * true.
 */
package app.mvc.service.callback;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import app.ranking.RankingPlayersFragment;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.util.BundleFactory;

public class RankingPlayersCallback extends AbstractAsyncServiceCallback {
    public RankingPlayersCallback(BaseController owner, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        ScreenRequest request = new ScreenRequest<>(RankingPlayersFragment.class,
            (RankingPlayersEntity) result, BundleFactory.createBooleanBundle("from_search", true));
        // The view callback is used without a null check, so it must be non-null when the result
        // arrives.
        callback.onResult(request);
    }
}
