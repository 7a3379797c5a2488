/*
 * Alliance tab of the map search, with a type picker and, when the alliance is at war, an alliance
 * picker. Picking a value in either one clears the other field and asks the MapSearchController
 * for players or independent objects. Results arrive in onResult, are stored and reach the list
 * through loadItems after reloadItems. refreshContent reads the tab entity to decide whether the
 * war picker is shown and to fill the alliances it offers.
 */
package app.map.search.details;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.map.search2.MapSearchController;

import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;
import org.pelrirel.android.v6.mvc.view.map.search.SearchParams;

public class MapSearchAllianceFragment extends GlobalMapSearchView {

    /**
     * Null when the last search found nothing, which also shows the no-results text.
     */
    public MapSearchByFilterEntity.SearchResultsItem[] searchResults;
    public EditText typeEdit;
    public EditText warEdit;
    public ColonTextView warText;
    /**
     * Alliances of the first war entry, offered by the war picker; left unchanged when there are
     * no wars.
     */
    public MapSearchTabMyAllianceEntity.AlliancesInWarItem.AlliancesItem[] alliances;
    /**
     * Created in the field initializer, so it already exists when initUi attaches it to both edit
     * fields.
     */
    public AbstractView<MapSearchTabMyAllianceEntity, MapSearchController>.ViewClickListener pickerClickListener =
            new AllianceSearchClickListener(this);

    @Override
    public void onResult(Object model, Bundle bundle) {
        if (model instanceof MapSearchByFilterEntity) {
            searchResults = ((MapSearchByFilterEntity) model).getSearchResults();
            if (searchResults != null) {
                emptyText.setText("");
            } else {
                emptyText.setText(R.string.no_results_found);
            }
            // Reloads in both cases, so the list follows the newest response.
            reloadItems();
        }
    }

    @Override
    public void onPickerValueSelected(EditText editText, PickerDialogValue value) {
        editText.setText(value.name);
        SearchParams searchParams = new SearchParams();
        // Type values 1 to 4 send filter 6 with options 9 to 12; for example, the trade post
        // entry, value 1, sends option 9 and selects the trade post icon, while value 0 sets no
        // option and clears the icon.
        searchParams.filter = 6;
        switch (value.value) {

            case 0:
                selectedIconRes = 0;
                break;

            case 1:
                searchParams.option = 9;
                selectedIconRes = R.drawable.img_side_menu_trade_post;
                break;

            case 2:
                searchParams.option = 10;
                selectedIconRes = R.drawable.img_side_menu_military_post;
                break;

            case 3:
                searchParams.option = 11;
                selectedIconRes = R.drawable.img_side_menu_provincies_number_1;
                break;

            case 4:
                searchParams.option = 12;
                selectedIconRes = R.drawable.img_side_menu_rally_point;
                break;
        }
        // The war picker searches players by the chosen alliance name and clears the type field;
        // the type picker clears the war field.
        if (editText == warEdit) {
            typeEdit.setText("");
            ((MapSearchController) controller).searchPlayers(value.name);
        } else if (editText == typeEdit) {
            warEdit.setText("");
            if (value.value == 0) {
                // Value 0 searches players by the player's own alliance name, read from the tab
                // entity, so model must be that entity here.
                String allianceName = ((MapSearchTabMyAllianceEntity) model).getAllianceName();
                ((MapSearchController) controller).searchPlayers(allianceName);
            } else {
                ((MapSearchController) controller).searchIndependent(2, new SearchParams[]{searchParams});
            }
        }
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        warText = (ColonTextView) view.findViewById(R.id.war_text);
        typeEdit = (EditText) view.findViewById(R.id.type_edit);
        // Long clicks are turned off so the fields react only to the picker click listener.
        typeEdit.setLongClickable(false);
        warEdit = (EditText) view.findViewById(R.id.war_edit);
        warEdit.setLongClickable(false);
        typeEdit.setOnClickListener(pickerClickListener);
        warEdit.setOnClickListener(pickerClickListener);
    }

    @Override
    public void refreshContent() {
        MapSearchTabMyAllianceEntity.AlliancesInWarItem[] alliancesInWar =
                ((MapSearchTabMyAllianceEntity) model).getAlliancesInWar();
        if (alliancesInWar != null) {
            // Only the first war entry is read.
            alliances = alliancesInWar[0].getAlliances();
            warText.setVisibility(View.VISIBLE);
            warEdit.setVisibility(View.VISIBLE);
        } else {
            warText.setVisibility(View.GONE);
            warEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.view_map_search_alliance_forked;
    }

    @Override
    public Object[] loadItems() {
        // Returns the stored results, which are null before any search or when none were found.
        return searchResults;
    }

    /**
     * Shows the type or alliance picker for the clicked edit field.
     */
    public class AllianceSearchClickListener extends ViewClickListener {

        public final MapSearchAllianceFragment fragment;

        public AllianceSearchClickListener(MapSearchAllianceFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void handleClick(View view) {
            // One listener serves both fields, so it branches on the view id and ignores any other
            // id.
            int id = view.getId();
            // The entries follow picker values 0 to 4 as handled in onPickerValueSelected.
            if (id == R.id.type_edit) {
                String[] mapTypes = {
                        fragment.getStringRes(R.string.my_allies),
                        fragment.getStringRes(R.string.my_allies_tp),
                        fragment.getStringRes(R.string.my_allies_mp),
                        fragment.getStringRes(R.string.my_allies_colonies),
                        fragment.getStringRes(R.string.my_allies_holdings)};
                fragment.showTypePicker(fragment.getStringRes(R.string.select_type), mapTypes, fragment.typeEdit);
            } else if (id == R.id.war_edit) {
                // The war picker lists the alliances array filled in refreshContent.
                fragment.showTypePicker(fragment.getStringRes(R.string.select_alliance), fragment.alliances,
                        fragment.warEdit);
            }
        }
    }
}
