/*
 * Players and alliances tab of the map search. It offers an X/Y pair to jump to, a name search,
 * and a list that shows recommended targets from the model or the results of a search. initUi
 * wires the coordinate fields to their watchers and both buttons to one shared
 * ButtonClickListener. Those helpers read xInput, yInput and playersInput directly from this
 * fragment, so initUi must run before any typing or click. Replies come back through onResult,
 * which either refills resultItems and reloads the list, or opens a single returned position on
 * the map.
 */
package app.map.search.details;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.SearchPlayersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchOtherAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

import app.ui.list.AbstractView;
import app.map.search2.MapSearchController;
import app.map.search2.MapSearchOtherCallback;

public class MapSearchPlayersFragment extends GlobalMapSearchView<MapSearchTabDetailsEntity, MapSearchController, Serializable> {

    /**
     * One listener instance serves both the show-on-map and the search button, and it tells them
     * apart by view id.
     */
    public AbstractView<MapSearchTabDetailsEntity, MapSearchController>.ViewClickListener clickListener = new ButtonClickListener(
            MapSearchPlayersFragment.this);

    public TextView suggestedTargetsLabel;

    public EditText xInput;

    public EditText yInput;

    public EditText playersInput;

    @Override
    public void onResult(Object data, Bundle b) {
        if (data instanceof MapSearchByFilterEntity) {
            resultItems = ((MapSearchByFilterEntity) data).getSearchResults();
            // A null or empty result still reaches refreshList, so the list empties and the
            // no-results text shows. A non-empty array clears that text and hides the
            // suggested-targets label.
            if (resultItems != null && resultItems.length > 0) {
				emptyText.setText("");
				suggestedTargetsLabel.setVisibility(View.GONE);
            } else {
				emptyText.setText(R.string.no_results_found);
            }
			// resultItems is assigned first because loadItems hands that same array back to the
			// list.
			reloadItems();
        } else if (data instanceof SearchPlayersEntity) {
            SearchPlayersEntity searchResults = (SearchPlayersEntity) data;
            int x = searchResults.getX();
            int y = searchResults.getY();
            controller.openCoordinates(x, y);
        }
    }

    @Override
    public int getLayoutHeaderCount() {
        return R.layout.view_map_search_players_allies_footer;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.view_map_search_players_allies_header;
    }

    @Override
    public void bindNameRow(View view, MapSearchByFilterEntity.SearchResultsItem item) {
        if (item.isAllianceSearchItem()) {
            nameLabel.setText(R.string.alliance);
            nameValue.setText(item.getName());
            nameValue.setTextColor(getResources().getColor(R.color.ClickableAllianceColor));
        } else {
            super.bindNameRow(view, item);
        }
    }

    @Override
    public void bindAllianceRow(View view, MapSearchByFilterEntity.SearchResultsItem item) {
        if (item.isAllianceSearchItem()) {
            typeLabel.setText(R.string.ranking_members);
            typeValue.setText(String.format("%1$d", item.getMembersCount()));
            typeValue.setTextColor(getResources().getColor(R.color.TextColorWhite));
        } else {
            super.bindAllianceRow(view, item);
        }
    }

    /**
     * A null item does nothing. Tapping an alliance starts a player search by its name through the
     * controller. Tapping a player asks the service for that player's coordinates, with a callback
     * tied to the same controller.
     */
    public void onItemClicked(MapSearchByFilterEntity.SearchResultsItem item) {
        if (item != null) {
            if (item.isAllianceSearchItem()) {
                controller.searchPlayers(item.getName());
            } else {
                MapSearchController searchController = controller;
                String name = item.getName();
                AsyncServiceFactory.createAsyncService(MapSearchOtherAsyncService.class,
                        new MapSearchOtherCallback(searchController, searchController.callback)).loadPlayerCoordinates(name);
            }
        }
    }

    public void bindItemView(View view, int pos, MapSearchByFilterEntity.SearchResultsItem item) {
        // bindViews runs first so the view fields point at this row's views. Each branch then sets
        // the visibility of every row view, so nothing a row showed before carries over.
        bindViews(view);

        if (item == null) {
            arrowImage.setVisibility(View.GONE);
            playerAvatar.setVisibility(View.GONE);
            itemImage.setVisibility(View.GONE);
            holdingTypeImage.setVisibility(View.GONE);
            distanceValue.setVisibility(View.GONE);
            typeLabel.setVisibility(View.GONE);
            typeValue.setVisibility(View.GONE);
            levelLabel.setVisibility(View.GONE);
            levelValue.setVisibility(View.GONE);
            nameLabel.setVisibility(View.GONE);
            distanceLabel.setVisibility(View.GONE);

            // a null item marks a section header row
            if (pos == 0 && !resultItems[1].isAllianceSearchItem()) {
                nameValue.setText(R.string.players);
            } else {
                nameValue.setText(R.string.alliances);
            }
            nameValue.setTextColor(getResources().getColor(R.color.TextColorGameOfLuckLabel));
        } else {
            arrowImage.setVisibility(View.VISIBLE);
            playerAvatar.setVisibility(View.VISIBLE);
            itemImage.setVisibility(View.VISIBLE);
            holdingTypeImage.setVisibility(View.VISIBLE);
            distanceValue.setVisibility(View.VISIBLE);
            typeLabel.setVisibility(View.VISIBLE);
            typeValue.setVisibility(View.VISIBLE);
            levelLabel.setVisibility(View.VISIBLE);
            levelValue.setVisibility(View.VISIBLE);
            nameLabel.setVisibility(View.VISIBLE);
            distanceLabel.setVisibility(View.VISIBLE);

            bindViews(view);

            // Each bind step is overridable. The overrides in this class choose per item whether
            // player or alliance data is shown.
            bindResultImage(view, item);
            bindNameRow(view, item);
            bindAllianceRow(view, item);
            bindPointsRow(view, item);
            bindDistanceRow(view, item);
            bindHoldingIcon(view);
        }
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);

        // coordinates

        xInput = (EditText) view.findViewById(R.id.etX);
        // Long press is turned off, so the field's long-press menu does not open.
        xInput.setLongClickable(false);
        xInput.addTextChangedListener(new CoordinateXWatcher(MapSearchPlayersFragment.this));

        yInput = (EditText) view.findViewById(R.id.etY);
        yInput.setLongClickable(false);
        yInput.addTextChangedListener(new CoordinateYWatcher(MapSearchPlayersFragment.this));

        Button showOnMapButton = (Button) view.findViewById(R.id.show_on_map);
        showOnMapButton.setOnClickListener(clickListener);

        // players

        playersInput = (EditText) view.findViewById(R.id.edPlayers);
        // Combines plain text input with the visible-password variation, so typed names are not
        // masked.
        playersInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        
        // This id comes from net.drasato.pocketkingdom.R, and ButtonClickListener matches the same id.
        Button searchButton = (Button) view.findViewById(net.drasato.pocketkingdom.R.id.search_button);
        searchButton.setOnClickListener(clickListener);

        // suggested targets
        
        suggestedTargetsLabel = (TextView) view.findViewById(R.id.suggested_targets_lbl);
    }

    @Override
    public void refreshContent() {
        MapSearchTabDetailsEntity entityModel = model;
        MapSearchByFilterEntity.SearchResultsItem[] recommendedTargets = entityModel.getRecommendedTargets();
        if (recommendedTargets != null) {
			suggestedTargetsLabel.setVisibility(View.VISIBLE);
			resultItems = recommendedTargets;
			reloadItems();
        } else {
			suggestedTargetsLabel.setVisibility(View.GONE);
            if (adapter.getCount() > 0) {
                emptyText.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText(R.string.no_suitable_targets);
            }
        }
    }

    @Override
    public void onPickerValueSelected(EditText editText, PickerDialogValue val) {}

    @Override
    public void onItemSelected(View v, int position, Serializable item) {
        onItemClicked((MapSearchByFilterEntity.SearchResultsItem) item);
    }


    @Override
    public Serializable[] loadItems() {
        return resultItems;
    }


    @Override
    public void bindDistanceRow(View view, MapSearchByFilterEntity.SearchResultsItem item) {
        if (item.isAllianceSearchItem()) {
            distanceLabel.setVisibility(View.GONE);
            distanceValue.setVisibility(View.GONE);
        } else {
            distanceLabel.setVisibility(View.VISIBLE);
            distanceValue.setVisibility(View.VISIBLE);
            String distance = NumberUtils.formatNumber(item.getDistance());
            distanceValue.setText(distance);
        }
    }

    @Override
    public void bindPointsRow(View view, MapSearchByFilterEntity.SearchResultsItem item) {
        if (item.isAllianceSearchItem()) {
            levelLabel.setVisibility(View.GONE);
            levelValue.setVisibility(View.GONE);
        } else {
            levelLabel.setVisibility(View.VISIBLE);
            levelValue.setVisibility(View.VISIBLE);
            super.bindPointsRow(view, item);
        }
    }

}
