/*
 * Controls the special ranking tab screen, where updateView loads the ranking for one category
 * from the nomads service.
 */
package ui.nomads;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.nomads.NomadsAsyncService;

import app.nomads.ranking.RankingTabsFragment;
import app.ui.controller.ScreenController;

public class SpecialRankingController extends ScreenController<RankingTabsFragment> {

    public SpecialRankingController() {
        super(RankingTabsFragment.class);
    }


    @Override
    public void updateView(int category) {
        // The first argument is always 1, and the key comes from RankingTabsFragment for that
        // category. The same category number goes to ServiceCallback.
        AsyncServiceFactory.<NomadsAsyncService>createAsyncService(NomadsAsyncService.class, new ServiceCallback(category))
                .loadSpecialRanking(1, RankingTabsFragment.getRankingTypeKey(category));
    }
}
