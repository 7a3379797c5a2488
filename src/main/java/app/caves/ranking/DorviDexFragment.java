/*
 * Hosts four tabs in a fixed order: attack, battle history, rewards and ranking. A new fragment is
 * created for each tab whenever the tab adapter is built. Each tab button's label is picked by the
 * type of its fragment, and the screen title comes from the caves_of_conquest string.
 */
package app.caves.ranking;

import android.view.View;
import android.widget.Button;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

public final class DorviDexFragment extends TabHostFragment {
    @Override
    public TabAdapter createTabAdapter() {
        ArrayList tabList = new ArrayList();
        final List tabs = tabList;
        tabList.add(new DorviDexAttackFragment());
        tabList.add(new BattleHistoryFragment());
        tabList.add(new RewardsTabFragment());
        tabList.add(new DorviDexRankingFragment());
        // The anonymous adapter holds the outer fragment, so labels are resolved through it each
        // time a tab view is built.
        return new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> item) {
                // These are independent ifs, not else-ifs. An item that matches none of the four
                // types leaves the title null, and createTabButton then receives null.
                String tabTitle = null;
                if (item instanceof DorviDexAttackFragment) {
                    tabTitle = DorviDexFragment.this.getString(R.string.attack);
                }
                if (item instanceof BattleHistoryFragment) {
                    tabTitle = DorviDexFragment.this.getString(R.string.battle_history_tab_title);
                }
                if (item instanceof RewardsTabFragment) {
                    tabTitle = DorviDexFragment.this.getString(R.string.world_boss_rewards_tab);
                }
                if (item instanceof DorviDexRankingFragment) {
                    tabTitle = DorviDexFragment.this.getString(R.string.ranking_title);
                }
                return DorviDexFragment.this.createTabButton(tabTitle);
            }
        };
    }

    @Override
    public String getTitle() {
        return getString(R.string.caves_of_conquest);
    }
}
