/*
 * Tab host for map search with four tabs: players, details, alliance and scouting, each shown as
 * an icon button. Every loaded tab model can carry flags that show or hide the alliance and
 * scouting tab buttons, with their indexes mirrored for right-to-left layouts. A scouting refresh
 * request calls updateView(3) on the controller and sets pendingLoad. The next selection of the
 * scouting tab then refreshes the content and clears the flag. A picked scouting option also calls
 * updateView(3), but only while the fragment is added and visible.
 */
package app.map.search.details;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.map.search.ScoutingFragment;
import app.ui.controller.ScreenController;
import app.ui.controller.ViewController;
import app.ui.helpers.LocaleHelper;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;

public class MapSearchFragment extends TabHostFragment implements ScoutingFragment.ScoutingListener {
    /**
     * Set by a scouting refresh request and cleared once the scouting tab is selected and
     * refreshed.
     */
    public boolean pendingLoad;

    @Override
    public void onRefreshRequested() {
        ((ScreenController) controller).updateView(3);
        pendingLoad = true;
    }

    @Override
    public void onOptionSelected(int index) {
        if (isAdded() && isVisible()) {
            ((ScreenController) controller).updateView(3);
        }
    }

    @Override
    public void onDataLoaded(Serializable result) {
        super.onDataLoaded(result);
        updateTabVisibility(result);
    }

    @Override
    public void onItemSelected(int requestCode, Serializable result) {
        // Tab visibility is updated from the selected tab's result before the base class handles
        // the selection.
        updateTabVisibility(result);
        super.onItemSelected(requestCode, result);
        // Scouting is the last of the four tabs, so it sits at index 3 left-to-right and at index
        // 0 when the order is mirrored.
        int scoutingTabIndex = !LocaleHelper.isRtl ? 3 : 0;
        if (requestCode == scoutingTabIndex && pendingLoad) {
            refreshContent();
            pendingLoad = false;
        }
    }

    @Override
    public TabAdapter createTabAdapter() {
        // The order of this list fixes the tab indexes that updateTabVisibility and onItemSelected
        // use.
        List<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<TabContent<? extends Serializable, ? extends ViewController>>(4);
        tabs.add(new MapSearchPlayersFragment());
        tabs.add(new SearchDetailsFragment());
        tabs.add(new MapSearchAllianceFragment());
        tabs.add(new ScoutingSearchView());
        return new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabContent) {
                // A tab of any other type gets 0 as its icon resource.
                int iconResource = 0;
                if (tabContent instanceof MapSearchPlayersFragment) {
                    iconResource = R.drawable.global_map_search_players;
                }
                if (tabContent instanceof SearchDetailsFragment) {
                    iconResource = R.drawable.global_map_search_details;
                }
                if (tabContent instanceof MapSearchAllianceFragment) {
                    iconResource = R.drawable.global_map_search_alliance;
                }
                if (tabContent instanceof ScoutingSearchView) {
                    iconResource = R.drawable.global_map_search_scouting;
                }
                return createIconTabButton(null, iconResource);
            }
        };
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.map_search);
    }

    /**
     * GONE also removes the hidden button from the tab bar's layout. The index must be a valid
     * child of the tab bar.
     */
    public final void setTabVisible(int tabIndex, boolean visible) {
        View tabButtonView = tabBar.getChildAt(tabIndex);
        if (visible) {
            tabButtonView.setVisibility(View.VISIBLE);
        } else {
            tabButtonView.setVisibility(View.GONE);
        }
    }

    public void onViewReset() {
    }

    public final void updateTabVisibility(Serializable result) {
        if (result == null) {
            return;
        }

        // Tab order is mirrored for right-to-left layouts.
        if (result instanceof MapSearchTabDetailsEntity) {
            MapSearchTabDetailsEntity model = (MapSearchTabDetailsEntity) result;
            // The details model carries both flags, the alliance model only the scouting flag, and
            // the scouting model only the alliance flag. For example, in a right-to-left layout a
            // details model without an alliance hides child 1.
            setTabVisible(!LocaleHelper.isRtl ? 2 : 1, model.isHasAlliance());
            setTabVisible(!LocaleHelper.isRtl ? 3 : 0, model.isHasScouting());
        }

        if (result instanceof MapSearchTabMyAllianceEntity) {
            MapSearchTabMyAllianceEntity model = (MapSearchTabMyAllianceEntity) result;
            setTabVisible(!LocaleHelper.isRtl ? 3 : 0, model.isHasScouting());
        }

        if (result instanceof MapSearchTabScoutingEntity) {
            MapSearchTabScoutingEntity model = (MapSearchTabScoutingEntity) result;
            setTabVisible(!LocaleHelper.isRtl ? 2 : 1, model.isHasAlliance());
        }
    }
}
