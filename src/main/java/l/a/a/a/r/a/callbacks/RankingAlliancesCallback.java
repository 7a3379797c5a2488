/*
 * Presents an alliances ranking result by sending the view callback a screen request for the
 * alliances ranking fragment.
 */
package l.a.a.a.r.a.callbacks;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ranking.AlliancesRankingFragment;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RankingAlliancesCallback extends AbstractAsyncServiceCallback {

    public RankingAlliancesCallback(AllianceRankingHost baseController, ViewController.Callback callback){
        super(callback);
    }

	@Override
	public <E extends Serializable> void onServiceResult(E e) {
		 // A non-null view callback is required here. The result must be a RankingAlliancesEntity
		 // or null for the cast to pass, and no args are attached.
		 callback.onResult(new ScreenRequest<>(AlliancesRankingFragment.class, (RankingAlliancesEntity) e, null));
	}
}
