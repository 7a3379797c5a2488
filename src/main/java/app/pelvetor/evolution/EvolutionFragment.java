/*
 * Hosts the four evolution tabs and gives each one a titled tab button. createTabAdapter builds
 * the tabs in a fixed order (economic, military, trade, other) and an adapter whose createTabView
 * chooses each title by the tab's class. onItemSelected passes this fragment's model on when no
 * item is given.
 */
package app.pelvetor.evolution;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import tabs.TabContent;
import tabs.TabHostFragment;
import app.ui.controller.ViewController;

public class EvolutionFragment extends TabHostFragment {

    @Override
    public void onItemSelected(int position, Serializable item) {
        // A null item is replaced by the host's model before it is passed up, so the tab gets a
        // model that its chart getters can read.
        if (item == null) {
            item = model;
        }
        super.onItemSelected(position, item);
    }

    @Override
    public TabAdapter createTabAdapter() {
        // Capacity 4 matches the four tabs added below, whose order is the tab order.
        List<TabContent<? extends Serializable, ? extends ViewController>> tabList = new ArrayList<>(4);
        tabList.add(new EconomicEvolutionFragment());
        tabList.add(new MilitaryEvolutionFragment());
        tabList.add(new TradeEvolutionFragment());
        tabList.add(new OtherEvolutionFragment());

        return new TabAdapter(tabList) {

            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                // Stays null for any tab class not checked below, and in that case createTabButton
                // receives null.
                String tabText = null;

                if (tab instanceof EconomicEvolutionFragment) {
                    tabText = getStringRes(R.string.evolution_economic_tab_title);
                }

                if (tab instanceof MilitaryEvolutionFragment) {
                    tabText = getStringRes(R.string.evolution_military_tab_title);
                }

                if (tab instanceof TradeEvolutionFragment) {
                    tabText = getStringRes(R.string.evolution_trade_tab_title);
                }

                if (tab instanceof OtherEvolutionFragment) {
                    tabText = getStringRes(R.string.evolution_other_tab_title);
                }

                return createTabButton(tabText);
            }
        };
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.evolution);
    }

}
