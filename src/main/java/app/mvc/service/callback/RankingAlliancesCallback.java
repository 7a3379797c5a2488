/*
 * Turns a service result into a request to open AlliancesRankingFragment, with the result cast to
 * RankingAlliancesEntity and a null bundle, and passes the request to the view callback.
 */
package app.mvc.service.callback;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import app.ranking.AlliancesRankingFragment;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RankingAlliancesCallback extends AbstractAsyncServiceCallback {
    public RankingAlliancesCallback(BaseController owner, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        ScreenRequest request = new ScreenRequest<>(AlliancesRankingFragment.class,
            (RankingAlliancesEntity) result, null);
        // There is no null check here, so the view callback must be set before the result arrives.
        callback.onResult(request);
    }
}
