/*
 * Lists independent cities from a map filter search: it reads rows from the model's result array,
 * binds each one with the level the search used and its distance, and opens the map at a row's
 * coordinates when it is tapped. A footer button plays a sound and closes the list to start a new
 * search.
 */
package app.map.search;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.mvc.service.callback.MapSearchHolder;
import app.ui.list.BaseListFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class IndependentCitiesFragment extends BaseListFragment {

    public String searchLevel;

    @Override
    public void initUi(View v){
        super.initUi(v);
        TextView tv = (TextView)v.findViewById(R.id.search_result_header);
        tv.setText(R.string.indipendent_cities);
        // Read once from the params and shown unchanged in every row, since the rows do not carry
        // their own level.
        searchLevel = this.params.getString("search_result_level");
        // Shows the footer that holds the new-search button.
        showFooter();
    }

    @Override
    public void onItemSelected(View view, int position, Object entry) {
        MapSearchByFilterEntity.SearchResultsItem result = (MapSearchByFilterEntity.SearchResultsItem) entry;
        int x = result.getX();
        int y = result.getY();
        ((MapSearchHolder) controller).openCoordinates(x, y);
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.view_map_search_header;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.list_item_indipendant;
    }

    @Override
    public Object[] loadItems() {
        // Rows come straight from the model's result array, so the model must be a
        // MapSearchByFilterEntity.
        return ((MapSearchByFilterEntity) this.model).getSearchResults();
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.view_map_search_footer;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.search_result);
    }

    @Override
    public void bindItemView(View view, int position, Object entry) {
        MapSearchByFilterEntity.SearchResultsItem item = (MapSearchByFilterEntity.SearchResultsItem) entry;
        ((TextView) view.findViewById(R.id.tvLevel)).setText(searchLevel);
        ((TextView) view.findViewById(R.id.tvDistance)).setText(
                NumberUtils.formatObject(item.getDistance()));
    }

    @Override
    public void onListViewReady(View rootView) {
        Button newSearchButton = (Button) rootView.findViewById(R.id.new_search_button);
        newSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the sound before dismissing so the tap is heard as the list closes.
                IndependentCitiesFragment.this.playSoundFx();
                dismissView();
            }
        });
    }
}
