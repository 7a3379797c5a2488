/*
 * Supplies the header title of a search-results screen as a localized string resource.
 */
package app.map.search;

import net.drasato.pocketkingdom.R;

public class MapSearchMilitaryPostsFragment extends BaseSearchResultsFragment {
    @Override
    public String getHeaderTitle() {
        return getStringRes(R.string.map_search_military_posts);
    }
}
