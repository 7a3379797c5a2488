/*
 * Hosts the tavern ticket screens as three tabs, in this order: buy tickets, current tickets and
 * old tickets. createTabAdapter makes a fresh instance of each tab and wraps them in an adapter.
 * The adapter's createTabView picks each button title from the tab's runtime type.
 */
package app.tavern2;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tabs.TabContent;
import tabs.TabHostFragment;
import app.ui.controller.ViewController;

import net.drasato.pocketkingdom.R;

public class TavernTabsFragment extends TabHostFragment {

    @Override
    public TabAdapter createTabAdapter() {
        // Capacity matches the three tabs added below.
        List<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<>(3);
        tabs.add(new TavernBuyTicketsFragment());
        tabs.add(new TavernCurrentTicketsFragment());
        tabs.add(new OldTicketsFragment());
        return new TabAdapter(tabs) {
            @Override
            public View createTabView(
                    TabContent<? extends Serializable, ? extends ViewController> tab
            ) {
                String title;
                if (tab instanceof TavernBuyTicketsFragment) {
                    title = getStringRes(R.string.tavern_buy_tickets);
                } else if (tab instanceof TavernCurrentTicketsFragment) {
                    title = getStringRes(R.string.tavern_current_tickets);
                } else {
                    title = getStringRes(R.string.tavern_old_tickets);
                }
                return createTabButton(title);
            }
        };
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.tavern);
    }
}
