/*
 * Shows the shared search result list under the colonies header text.
 */
package app.map.search;

import net.drasato.pocketkingdom.R;

public class ColoniesSearchFragment extends BaseSearchResultsFragment {

	@Override
	public String getHeaderTitle() {
		return getStringRes(R.string.map_search_colonies);
	}
}
