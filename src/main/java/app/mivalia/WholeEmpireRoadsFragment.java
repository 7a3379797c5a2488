/*
 * Shows the empire's whole trade income and a list of roads and itineraries, each group under its
 * own title, and opens the holding behind a tapped row. initUi finds the views and must run before
 * refreshContent, which writes to them. refreshContent reads the model and optional params, builds
 * the row list and installs a new adapter. onItemClick reads the tapped entry from that adapter,
 * so clicks do nothing until a refresh has set one.
 */
package app.mivalia;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.commerce.RoadsItinerariesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.util.NumberUtils;

import app.rennevik.RenneVikBase;
import app.ui.controller.VillageBundleCallback;
import app.tutorial.QuestArrows;
import app.tutorial.QuestData;
import tabs.BaseTabFragment;

public class WholeEmpireRoadsFragment extends BaseTabFragment<RoadsItinerariesEntity,RenneVikBase> implements AdapterView.OnItemClickListener{
    public ListView listView;
    public TextView wholeEmpireIncomeText;
    public ImperialRoadsAdapter adapter;
    public String currentRoadName;

    public WholeEmpireRoadsFragment() {
        // The footer holding the income text is this screen's base footer layout.
        baseFooterLayout = R.layout.footer_imperial_road_whole_empire;
    }

    @Override
    public void initUi(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.listView);
        // The divider is removed because the adapter's striped backgrounds already separate the
        // rows.
        listView.setDivider(null);
        wholeEmpireIncomeText = (TextView) rootView.findViewById(R.id.whole_empire_trade_income_value);
        TextView emptyTextView = (TextView) rootView.findViewById(android.R.id.empty);
        // The empty view shows whenever the adapter is null, which refreshContent arranges when
        // there are no rows.
        listView.setEmptyView(emptyTextView);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void refreshContent() {
        if (params != null) {
            // A missing key also gives an empty string, so after a refresh currentRoadName is
            // never null.
            currentRoadName = params.getString("current_road_name_param", "");
        } else {
            currentRoadName = "";
        }
        String formattedIncome = NumberUtils.formatObject(model.getWholeEmpireIncome());
        wholeEmpireIncomeText.setText(formattedIncome);
        List<Serializable> rows = new ArrayList<>();

        RoadsItinerariesEntity.RenneVikItemListItem[] roads = model.getRenneVikItemList();
        if ((roads != null) && (roads.length > 0)) {
            // A group's title is added only when that group has entries, so an empty group leaves
            // no orphan title.
            rows.add(getStringRes(R.string.imperial_roads));
            Collections.addAll(rows, roads);
        }

        RoadsItinerariesEntity.ItineraryItemListItem[] itineraries = model.getItineraryItemList();
        if ((itineraries != null) && (itineraries.length > 0)) {
            rows.add(getStringRes(R.string.imperial_road_itineraries));
            // Row order is roads title, roads, itineraries title, itineraries. For example, 2
            // roads and 3 itineraries give 7 rows, with titles at positions 0 and 3.
            Collections.addAll(rows, itineraries);
        }
        
        // The adapter is rebuilt on every refresh because its view cache is sized to this list.
        // With nothing to show, the adapter is removed so the empty view is shown.
        if (rows.size() > 0) {
            adapter = new ImperialRoadsAdapter(getActivity(), rows, currentRoadName);
            listView.setAdapter(adapter);
        } else {
            adapter = null;
            listView.setAdapter(null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Resolve the development and holding of the clicked road or itinerary;
        // load that holding unless it is the current one, otherwise close this view.
        if (adapter != null) {
            // Zero means there is no target. A title row leaves both values at zero, so the check
            // below ignores it.
            int location = 0;
            int villageId = 0;

            Serializable clickedItem = adapter.getItem(position);
            if (clickedItem instanceof RoadsItinerariesEntity.RenneVikItemListItem) {
                RoadsItinerariesEntity.RenneVikItemListItem item = (RoadsItinerariesEntity.RenneVikItemListItem) clickedItem;
                location = item.getDevelopmentId();
                villageId = item.getHoldingId();
            } else if (clickedItem instanceof RoadsItinerariesEntity.ItineraryItemListItem) {
                RoadsItinerariesEntity.ItineraryItemListItem item = (RoadsItinerariesEntity.ItineraryItemListItem) clickedItem;
                location = item.getDevelopmentId();
                villageId = item.getHoldingId();
            }

            if (location != 0 && villageId != 0) {
                // The quest tutorial state is reset first, then the shared QuestData singleton is
                // given the development id and a fixed method code.
                QuestArrows.resetFlags();
                QuestData dataHolder = QuestData.getInstance();
                dataHolder.location = location;
                dataHolder.method = 75698;
                // Only a holding other than the one currently loaded is fetched; tapping the
                // current one just closes this view.
                if (PelriRelV6App.currentEntityId != villageId) {
                    String bundleKey = "skip_village_reload";
                    Bundle bundle = new Bundle();
                    // This flag is passed to the callback along with the load result.
                    bundle.putBoolean(bundleKey, true);
                    RenneVikBase controller = this.controller;
                    // Fails with a NullPointerException here if there is no controller, rather
                    // than handing null to the callback.
                    Objects.requireNonNull(controller);
                    // The holding loads asynchronously with argument 1, and VillageBundleCallback
                    // handles the result through the controller.
                    AsyncServiceFactory.getVillageAsyncService(new VillageBundleCallback(controller, controller.callback, bundle)).load(villageId, 1);
                } else {
                    closeCurrentView();
                }
            }
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_base_listview;
    }
}
