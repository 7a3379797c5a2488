/*
 * Lists nomad camp search results from the model, showing each camp's level and distance. Tapping
 * a result opens its map coordinates. It repeats the shape of the shared result list without
 * extending it. It has its own nomad camps header, a footer shown from initUi and a different row
 * layout. Its new search button plays the click sound and then dismisses the view.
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

public class NomadCampsSearchFragment extends BaseListFragment {

	@Override
	public void initUi(View view) {
		super.initUi(view);
		TextView searchResultHeader = (TextView) view
				.findViewById(R.id.search_result_header);
		searchResultHeader.setText(getStringRes(R.string.nomad_camps));

		showFooter();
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
		return R.layout.list_item_indipendant;
	}

	@Override
	public void onItemSelected(View view, int position, Object object) {
		// Both casts throw ClassCastException unless the item is a SearchResultsItem and the
		// controller a MapSearchHolder.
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

		((TextView) view.findViewById(R.id.tvLevel)).setText(result.getLevel());
		((TextView) view.findViewById(R.id.tvDistance)).setText(NumberUtils
				.formatObject(result.getDistance()));
	}

	@Override
	public void onListViewReady(View view) {
		final Button newSearchButton = (Button) view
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
