/*
 * Hosts the three map-search tabs and adjusts their visibility from whichever tab entity was last
 * loaded or selected. createTabAdapter fixes the tab order: details at 0, my alliance at 1,
 * scouting at 2. The scouting tab calls back through ScoutingListener. A refresh request asks the
 * controller to update the view and sets refreshPending, and the next time tab 2 is selected its
 * content is refreshed once and the flag is cleared.
 */
package app.map.search;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;

import app.map.search2.MapSearchTabsController;
import app.ui.controller.ScreenController;
import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

@ControllerForked(MapSearchTabsController.class)
@ViewForked(app.map.search.details.MapSearchFragment.class)
public class MapSearchFragment extends TabHostFragment implements ScoutingFragment.ScoutingListener {

    /**
     * Set by onRefreshRequested and cleared only after refreshContent runs on a selection of tab
     * 2.
     */
    public boolean refreshPending;

    @Override
    public void onOptionSelected(int i) {
        // Ignores option changes while the fragment is detached or hidden.
        if (isAdded() && isVisible()) {
            ((ScreenController)
                    this.controller).updateView(2);
        }
    }

    @Override
    public void onItemSelected(int i, Serializable serializable) {
        // Adjusts tab visibility from the selected tab's entity before the base class handles the
        // selection.
        applyTabVisibility(serializable);
        super.onItemSelected(i, serializable);
        // For example, after a refresh request, choosing tab 0 leaves the flag set, and later
        // choosing tab 2 refreshes the content once and clears it.
        if (i == 2 && this.refreshPending) {
            refreshContent();
            this.refreshPending = false;
        }
    }

    @Override
    public TabHostFragment.TabAdapter createTabAdapter() {
        // The insertion order defines the child positions that setTabVisible and onItemSelected
        // use.
        ArrayList tabList = new ArrayList<>(3);
        tabList.add(new MapSearchDetailsFragment());
        tabList.add(new MapSearchMyAllianceFragment());
        ScoutingFragment scoutingFragment = new ScoutingFragment();
        // Wires this host as the scouting tab's listener before the tab is handed to the adapter.
        scoutingFragment.listener = this;
        tabList.add(scoutingFragment);
        return new TabHostFragment.TabAdapter(tabList) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabContent) {
                // A tab of any other type would get a null title.
                String title = null;
                if (tabContent instanceof MapSearchDetailsFragment)
                    title = MapSearchFragment.this.getStringRes(R.string.map_search_tab_details);

                if (tabContent instanceof MapSearchMyAllianceFragment)
                    title = MapSearchFragment.this.getStringRes(R.string.map_search_tab_my_alliance);

                if (tabContent instanceof ScoutingFragment)
                    title = MapSearchFragment.this.getStringRes(R.string.map_search_tab_scouting);

                return MapSearchFragment.this.createTabButton(title);
            }
        };
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.map_search);
    }

    @Override
    public void onRefreshRequested() {
        ((ScreenController) this.controller).updateView(2);
        // The flag is set after the update request, so the pending refresh waits for the scouting
        // tab to be selected.
        this.refreshPending = true;
    }

    @Override
    public void onDataLoaded(Serializable serializable) {
        super.onDataLoaded(serializable);
        applyTabVisibility(serializable);
    }

    /**
     * i is a child position in tabBar, matching the adapter order. View.GONE also takes the tab
     * out of the layout.
     */
    public final void setTabVisible(int i, boolean visible) {
        // Expects a valid index: getChildAt returns null for an out-of-range position, and the
        // next call would then throw.
        View childAt = tabBar.getChildAt(i);
        if (visible) {
            childAt.setVisibility(View.VISIBLE);
        } else {
            childAt.setVisibility(View.GONE);
        }
    }

    public final void applyTabVisibility(Serializable serializable) {
        // A null payload leaves every tab as it is.
        if (serializable == null) {
            return;
        }

        // The details entity carries both flags. Each other entity carries only the flag for the
        // tab it does not belong to, so a tab never hides itself.
        if (serializable instanceof MapSearchTabDetailsEntity) {
            MapSearchTabDetailsEntity lobbyEntity = (MapSearchTabDetailsEntity) serializable;
            setTabVisible(1, lobbyEntity.isHasAlliance());
            setTabVisible(2, lobbyEntity.isHasScouting());
        }
        if (serializable instanceof MapSearchTabMyAllianceEntity) {
            setTabVisible(2, ((MapSearchTabMyAllianceEntity) serializable).isHasScouting());
        }
        if (serializable instanceof MapSearchTabScoutingEntity) {
            setTabVisible(1, ((MapSearchTabScoutingEntity) serializable).isHasAlliance());
        }
    }
}
