/*
 * Hosts two tabs, transport and gold transfer, and labels each tab button by the tab's class.
 * After each refresh it reads the "has_gold_transfer" flag from params and uses it to show or hide
 * the whole tab bar. When params are null or lack that key, the bar keeps whatever visibility it
 * already had.
 */
package app.caldenor.view;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

public class CaldeNorFragment extends TabHostFragment {

    public static final int FIRST_TAB_INDEX = 0;

    @Override
    public String getTitle() {
        return getStringRes(R.string.depot_station);
    }

    @Override
    public TabAdapter createTabAdapter() {
        ArrayList<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<>();
        tabs.add(new CaldeNorTransportFragment());
        tabs.add(new GoldTransferFragment());
        return new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                String text;
                // Any tab that is not a transport fragment gets the gold-transfer label, which
                // fits the two kinds added above.
                if (tab instanceof CaldeNorTransportFragment) {
                    text = getStringRes(R.string.depot_station_transport);
                } else {
                    text = getStringRes(R.string.depot_station_gold_transfer);
                }

                return createTabButton(text);
            }
        };
    }

    @Override
    public void refreshContent() {
        super.refreshContent();

        // The flag is read only when present, so a refresh without it never hides the bar.
        if (params != null && params.containsKey("has_gold_transfer")) {
            boolean hasGoldTransfer = params.getBoolean("has_gold_transfer");
            int visibility = hasGoldTransfer ? View.VISIBLE : View.GONE;
            // Both bar views are checked for null, so the visibility update is skipped when either
            // one is missing.
            if (tabBar != null && tabBarContainer != null) {
                tabBar.setVisibility(visibility);
                tabBarContainer.setVisibility(visibility);
            }
        }
    }
}
