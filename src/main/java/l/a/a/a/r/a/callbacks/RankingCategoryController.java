/*
 * Screen controller for the ranking tabs. A tab position is mapped to a category name, and the
 * ranking service is asked to load that category. The position itself goes along in the service
 * callback.
 */
package l.a.a.a.r.a.callbacks;

import app.ui.controller.ScreenController;
import app.ranking.RankingTabsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class RankingCategoryController extends ScreenController<RankingTabsFragment> {

	public RankingCategoryController() {
		super(RankingTabsFragment.class);
	}

	@Override
	public void updateView(int position) {
		// Example: position 3 gives "building", so the service loads the building ranking.
		String link = categoryName(position);
		AsyncServiceFactory.
                createAsyncService(RankingAsyncService.class, new ServiceCallback(position))
                .loadLeagueRanking(link);
	}

    // maps a tab position to the ranking category sent to the server
    public static String categoryName(int id) {
        switch (id){
        case 0:
            return "economy";

        case 1:
            return "military";

        case 2:
            return "research";

        case 3:
            return "building";

        case 4:
            return "imperial_reach";

        case 5:
            return "great_people";
        }

        // Any id outside 0 to 5, including negatives, falls back to the first category.
        return "economy";
    }
}
