/*
 * Lists player search results with name, bracketed alliance, points and distance, and opens the
 * map at a result's coordinates when that result is picked. loadItems supplies the rows from model
 * and bindItemView fills each row. onListViewReady wires a new-search button that requests the
 * search details again through the controller.
 */
package app.map.search;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabDetailsService;
import org.pelrirel.android.v6.util.NumberUtils;

import app.mvc.service.callback.MapSearchTabCallback;
import app.mvc.service.callback.SearchActionBase;
import app.ui.list.BaseListFragment;
import app.ui.helpers.LocaleHelper;

public class MapSearchPlayersResultsFragment extends BaseListFragment {

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onItemSelected(View row, int position, Object item) {
        // Assumes every item is a SearchResultsItem and the controller is a SearchActionBase; any
        // other type would throw ClassCastException.
        MapSearchPlayersEntity.SearchResultsItem result = (MapSearchPlayersEntity.SearchResultsItem) item;
        ((SearchActionBase) controller).openCoordinates(result.getX(), result.getY());
    }

    @Override
    public int getLayoutHeaderCount() {
        // Returns the layout resource id of the result footer.
        return R.layout.view_map_search_players_or_alliances_result_footer;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.view_map_search_players_or_alliances_result_players_holder;
    }

    @Override
    public Object[] loadItems() {
        // Returns the model's array directly, so model must be a MapSearchPlayersEntity.
        return ((MapSearchPlayersEntity) model).getSearchResults();
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.map_search_results);
    }

    @Override
    public void bindItemView(View view, int index, Object item) {
        MapSearchPlayersEntity.SearchResultsItem result = (MapSearchPlayersEntity.SearchResultsItem) item;
        // A null item leaves the row's views as they are.
        if (result != null) {
            TextView name = (TextView) view.findViewById(R.id.player_name);
            // Name and alliance are shown in bold; points and distance keep the layout's typeface.
            name.setTypeface(null, Typeface.BOLD);
            TextView alliance = (TextView) view.findViewById(R.id.player_alliance);
            alliance.setTypeface(null, Typeface.BOLD);
            TextView points = (TextView) view.findViewById(R.id.player_points);
            TextView distance = (TextView) view.findViewById(R.id.player_distance);

            name.setText(result.getName());
            String allianceName = result.getAllianceName();
            if (allianceName != null) {
                alliance.setText(LocaleHelper.format("[%s]", allianceName));
            } else {
                // A player without an alliance gets an empty label.
                alliance.setText("");
            }
            // Points go through NumberUtils formatting, while distance is shown as plain
            // String.valueOf text.
            points.setText(NumberUtils.formatObject(Integer.valueOf(result.getPoints())));
            distance.setText(String.valueOf(result.getDistance()));
        }
    }

    @Override
    public void onListViewReady(View view) {
        final Button newSearchButton = (Button) view.findViewById(R.id.bNewSearch);
        newSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSoundFx();
                // The button is disabled on the first tap so that further taps cannot send more
                // requests; nothing here enables it again.
                newSearchButton.setEnabled(false);
                AsyncServiceFactory.createAsyncService(MapSearchTabDetailsService.class,
                        new MapSearchTabCallback((SearchActionBase) controller, ((SearchActionBase) controller).callback))
                        .mapSearchDetails(true);
            }
        });
    }
}
