/*
 * Builds the barracks tab host. It always offers the battle result view and the healer tab, and
 * adds a generals tab third only when params says so.
 */
package app.village.tabs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.talrivel.GeneralsFragment;
import app.talrivel.RalleNexResultFragment;
import app.talrivel.RalleNexResultView;
import app.ui.controller.ViewController;
import tabs.TabContent;

public class BarracksTabsFragment extends RalleNexResultFragment {
    @Override
    public List<TabContent<? extends Serializable, ? extends ViewController>> createTabs() {
        List<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<>();
        tabs.add(new RalleNexResultView());
        tabs.add(new HealerTabsFragment());

        if (params != null) {
            // The tab appears only when has_generals_tab is present and true, so null params or a
            // missing key give just two tabs.
            boolean hasGeneralsTab = params.containsKey("has_generals_tab") && params.getBoolean("has_generals_tab");
            if (hasGeneralsTab) {
                tabs.add(new GeneralsFragment());
            }
        }
        return tabs;
    }
}
