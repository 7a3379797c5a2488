/*
 * Base for an event screen with tabs. Subclasses list the tab fragments, and the adapter built
 * here gives each tab a button label chosen by the fragment's class.
 */
package specialevent;

import android.view.View;

import java.io.Serializable;
import java.util.List;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

public abstract class SpecialEventTabsFragment extends TabHostFragment {

    public abstract List<TabContent<? extends Serializable, ? extends ViewController>> getTabs();

    @Override
    public TabAdapter createTabAdapter() {
        List<TabContent<? extends Serializable, ? extends ViewController>> tabs = getTabs();
        return new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                // Both rewards fragments get the same rules-tab string, and both ranking fragments
                // get the ranking-tab string. A tab of any other class gets a button with a null
                // title.
                String title = null;
                if(tab instanceof HalloweenRewardsFragment) {
                    title = getStringRes(R.string.halloween_event_rules_tab);
                } else if (tab instanceof  WinterRewardsFragment) {
                    title = getStringRes(R.string.halloween_event_rules_tab);
                }
                if(tab instanceof CandiesRankingFragment || tab instanceof PointsRankingFragment) {
                    title = getStringRes(R.string.halloween_event_ranking_tab);
                }
                return createTabButton(title);
            }
        };
    }

}
