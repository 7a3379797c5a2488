/*
 * Provides the shared behaviour of map search result lists. The rows come from the model's search
 * results, and each row is filled through bindResultItem. Tapping a row asks the controller to
 * open that result's map coordinates. Subclasses must supply the header title and may override
 * bindResultItem and getItemLayoutId for a different row design. The list's new search button
 * dismisses this view.
 */
package app.map.search;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity.SearchResultsItem;
import org.pelrirel.android.v6.util.NumberUtils;

import app.mvc.service.callback.MapSearchHolder;
import app.ui.list.AbstractView;
import app.ui.list.BaseListFragment;
import app.ui.helpers.LocaleHelper;

public abstract class BaseSearchResultsFragment extends BaseListFragment {

	public abstract String getHeaderTitle();

	@Override
	public void initUi(View view) {
		super.initUi(view);

		TextView titleText = (TextView) view
				.findViewById(R.id.search_result_header);
		titleText.setText(getHeaderTitle());
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public int getLayoutHeaderCount() {
		return R.layout.view_map_search_footer;
	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.view_map_search_header;
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.list_item_map_search_result;
	}

	@Override
	public void onItemSelected(View view, int position, Object object) {
		// The controller must be a MapSearchHolder and each item a SearchResultsItem, or these
		// casts throw ClassCastException.
		SearchResultsItem result = (SearchResultsItem) object;
		int x = result.getX();
		int y = result.getY();
		((MapSearchHolder) controller).openCoordinates(x, y);
	}

	@Override
	public Object[] loadItems() {
		// The model must be a MapSearchByFilterEntity, and its search results become the rows.
		return ((MapSearchByFilterEntity) model).getSearchResults();
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.search_result);
	}

	@Override
	public void bindItemView(View view, int position, Object object) {
		SearchResultsItem result = (SearchResultsItem) object;
		// The cast happens once here, so subclasses override a typed bindResultItem instead of
		// bindItemView.
		bindResultItem(view, position, result);
	}

	public void bindResultItem(View view, int position,
			SearchResultsItem item) {
		((TextView) view.findViewById(R.id.map_search_player_name))
				.setText(item.getName());
		String allianceName = item.getAllianceName();
		// When there is no alliance name, the label is hidden.
		TextView allianceText = (TextView) view
				.findViewById(R.id.map_search_alliance_name);
		if (allianceName != null) {
			allianceText.setVisibility(View.VISIBLE);
			// LocaleHelper wraps the name in brackets, so "North" is shown as "[North]".
			allianceName = LocaleHelper.format("[%s]", allianceName);
			allianceText.setText(allianceName);
		} else {
			allianceText.setVisibility(View.GONE);
		}

		((TextView) view.findViewById(R.id.map_search_points))
				.setText(NumberUtils.formatObject(item.getPoints()));
		((TextView) view.findViewById(R.id.map_search_distance))
				.setText(NumberUtils.formatObject(item.getDistance()));
	}

	@Override
	public void onListViewReady(View view) {
		((Button) view.findViewById(R.id.new_search_button)).setOnClickListener(
				new NewSearchClickListener());
	}

	public class NewSearchClickListener extends
			AbstractView<MapSearchByFilterEntity, MapSearchHolder>.ViewClickListener {

		@Override
		public void handleClick(View view) {
			dismissView();
		}
	}
}
