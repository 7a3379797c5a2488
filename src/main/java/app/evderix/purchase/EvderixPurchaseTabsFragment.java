/*
 * Tab host for the evderix screen. It offers a buy tab and an upgrade tab, and the adapter gives
 * each one a text button whose label depends on the tab's class.
 */
package app.evderix.purchase;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

public class EvderixPurchaseTabsFragment extends TabHostFragment {
    @Override
    public String getTitle() {
        return getStringRes(R.string.black_market_subtab_meldenor);
    }

    @Override
    public TabHostFragment.TabAdapter createTabAdapter() {
        // The list order sets the tab order, with the purchase tab first and the upgrade tab
        // second.
        ArrayList<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<>(2);
        tabs.add(new EvderixPurchaseFragment());
        tabs.add(new EvderixUpgradeFragment());
        return new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                String title;
                // Only EvderixPurchaseFragment gets the buy label. Any other content, here the
                // upgrade fragment, is labelled upgrade.
                if (tab instanceof EvderixPurchaseFragment)
                    title = getString(R.string.buy);
                else
                    title = getString(R.string.upgrade);
                return createTabButton(title);
            }
        };
    }
}
