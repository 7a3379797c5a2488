/*
 * Lists player search results from the model with each player's name, alliance, points and
 * distance. Tapping a result opens its map coordinates. It mirrors the shared result list without
 * extending it. It uses its own players header, a footer shown in initUi and the
 * range-and-distance row layout. Its new search button plays the click sound and then dismisses
 * the view.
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
import app.ui.list.BaseListFragment;

public class PlayersSearchFragment extends BaseListFragment {

	@Override
	public void initUi(View view) {
		super.initUi(view);
		showFooter();
		TextView searchResultHeader = (TextView) view
				.findViewById(R.id.search_result_header);
		searchResultHeader.setText(getStringRes(R.string.players));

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
		return R.layout.seach_result_by_range_and_distance;
	}

	@Override
	public void onItemSelected(View view, int position, Object object) {
		// Both the item and the controller are cast, and a wrong type throws ClassCastException.
		SearchResultsItem result = (SearchResultsItem) object;
		int x = result.getX();
		int y = result.getY();
		((MapSearchHolder) controller).openCoordinates(x, y);
	}

	@Override
	public Object[] loadItems() {
		// The model must be a MapSearchByFilterEntity, and its search results are the rows.
		return ((MapSearchByFilterEntity) model).getSearchResults();
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.search_result);
	}

	@Override
	public void bindItemView(View view, int position, Object object) {
		SearchResultsItem result = (SearchResultsItem) object;

		((TextView) view.findViewById(R.id.tvResultBRDName)).setText(result
				.getName());
		String allianceName = result.getAllianceName();

		// A null or empty alliance name clears the alliance field. Otherwise the name is
		// bracketed, so "North" becomes "[North]".
		if (allianceName != null && !allianceName.equals("")) {
			allianceName = "[" + allianceName + "]";
			((TextView) view.findViewById(R.id.tvResultBRDAliance))
					.setText(allianceName);
		} else {
			((TextView) view.findViewById(R.id.tvResultBRDAliance))
					.setText("");
		}
		((TextView) view.findViewById(R.id.tvResultBRDPoints))
				.setText(NumberUtils.formatObject(result.getPoints()));
		((TextView) view.findViewById(R.id.tvResultBRDDistance))
				.setText(NumberUtils.formatObject(result.getDistance()));

	}

	@Override
	public void onListViewReady(View view) {

		Button newSearchButton = (Button) view
				.findViewById(R.id.new_search_button);
		newSearchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				playSoundFx();
				dismissView();
			}
		});
	}
}
