/*
 * Controller that loads one page of a league ranking through the ranking service. It hands the
 * result to its own update listener, together with the bundle the caller passed in.
 */
package l.a.a.a.r.a.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class LeagueRankingHost extends BaseController {

    /**
     * The caller's bundle is captured and returned unchanged alongside the result. The inherited
     * view callback goes into the anonymous service callback. The league id, page and link are
     * sent as given.
     */
    public void loadLeaguePage(int page, int leagueId, String link, Bundle bundle) {
        AsyncServiceFactory.
                createAsyncService(RankingAsyncService.class, new AbstractAsyncServiceCallback(callback) {

            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                LeagueRankingHost.this.updateListener.onResult(result, bundle);

            }
        }).loadLeagueRankingPage(leagueId, page, link);
    }
}
