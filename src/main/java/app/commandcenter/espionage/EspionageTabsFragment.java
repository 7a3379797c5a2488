/*
 * Builds the espionage tab host with an all-espionage tab, a counter-espionage tab and, unless
 * hidden, a scouting tab. createTabAdapter fixes the tab list and titles each tab button by its
 * fragment type. refreshContent sets the controller's log flag from the params on every refresh.
 */
package app.commandcenter.espionage;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import app.animation.flash.AppUtils;
import app.ui.controller.ViewController;
import app.spy.EspionageTabController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;

public class EspionageTabsFragment extends TabHostFragment {
    @Override
    public TabAdapter createTabAdapter() {
        final ArrayList tabs = new ArrayList<>(2);
        EspionageAllTabFragment allEspTabFragment = new EspionageAllTabFragment();
        // Only the all-espionage tab gets a back reference to this host.
        allEspTabFragment.tabHost = EspionageTabsFragment.this;
        tabs.add(allEspTabFragment);
        tabs.add(new CounterEspionageFragment());
        // The scouting tab is left out in restricted mode and for some entity types
        boolean hideScouting = AppUtils.flagThree;
        int entityId = PelriRelV6App.currentEntityType;
        // AppUtils.flagThree or any one of entity types 3, 4, 5, 21 or 22 drops the tab. For
        // example, type 21 leaves a two-tab list.
        hideScouting |= entityId == 4;
        hideScouting |= entityId == 22;
        hideScouting |= entityId == 21;
        hideScouting |= entityId == 5;
        hideScouting |= entityId == 3;
        if (!hideScouting) tabs.add(new ScoutingTabFragment());
        return new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabContent) {
                // The title stays null for a tab that is none of the three types.
                String title = null;
                if (tabContent instanceof EspionageAllTabFragment) {
                    title = getStringRes(R.string.command_center_espionage_tab_title);
                }

                if (tabContent instanceof CounterEspionageFragment) {
                    title = getStringRes(R.string.command_center_counter_espionage_tab_title);
                }

                if (tabContent instanceof ScoutingTabFragment) {
                    title = getStringRes(R.string.command_center_scouting_tab_title);
                }

                return createTabButton(title);
            }
        };
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.command_center_espionage_title);
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        // showLog is reset on every refresh, so it stays true only while the params keep the
        // in_espionage_history_log key. super.refreshContent runs before the flag is set.
        if (params != null && params.containsKey("in_espionage_history_log")) {
            ((EspionageTabController) controller).showLog = true;
        } else {
            ((EspionageTabController) controller).showLog = false;
        }
    }
}
