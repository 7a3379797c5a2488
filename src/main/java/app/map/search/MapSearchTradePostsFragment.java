/*
 * A search-results screen whose only addition to its base class is the trade-posts header title.
 */
package app.map.search;

import net.drasato.pocketkingdom.R;

public class MapSearchTradePostsFragment extends BaseSearchResultsFragment {

    @Override
    public String getHeaderTitle() {
        return getStringRes(R.string.map_search_trade_posts);
    }
}
