/*
 * Shows special resource search results in the shared result list, using its own header and row
 * layout. Each row shows the resource name split onto two lines, its bonus and its distance.
 */
package app.map.search;

import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity.SearchResultsItem;
import org.pelrirel.android.v6.util.NumberUtils;

public class SpecialResourcesSearchFragment extends BaseSearchResultsFragment {

	@Override
	public String getHeaderTitle() {
		return getStringRes(R.string.map_search_special_resources);
	}

	@Override
	public void bindResultItem(View view, int position, SearchResultsItem item) {
		String resourceName = item.getName();
		// Move the quoted part or the text after the colon onto its own line
		resourceName = resourceName.replaceFirst(" '", " \n'")
				.replaceFirst(" \"", " \n\"").replaceFirst(":", "\u202b:\u202b\n");
		((TextView) view.findViewById(R.id.special_resource_name)).setText(resourceName);
		((TextView) view.findViewById(R.id.special_resource_bonus)).setText(item.getBonus());
		((TextView) view.findViewById(R.id.special_resource_distance))
				.setText(NumberUtils.formatObject(item.getDistance()));
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.list_item_map_search_special_resources_result;
	}
}
