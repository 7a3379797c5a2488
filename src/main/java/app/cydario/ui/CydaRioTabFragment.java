/*
 * Builds a tab host holding an economic and a military tree page, in that order, each created anew
 * whenever createTabAdapter is called, and titles the screen with the tech tree string.
 */
package app.cydario.ui;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

public abstract class CydaRioTabFragment extends TabHostFragment {

    @Override
    public void initUi(View view) {
        super.initUi(view);
    }

    @Override
    public TabAdapter createTabAdapter() {
        // Capacity 2 matches the two tabs added below.
        final List<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<>(2);
        tabs.add(new CydaRioEconomicFragment());
        tabs.add(new CydaRioMilitaryFragment());
        return new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                String tabName = "";
                // Labels are picked by the tab's class; any other tab gets an empty label.
                if (tab instanceof CydaRioEconomicFragment) {
                    tabName = getString(R.string.tech_cynevio_economic);
                } else if (tab instanceof CydaRioMilitaryFragment) {
                    tabName = getString(R.string.tech_cynevio_military);
                }
                return createTabButton(tabName);
            }
        };
    }

    @Override
    public String getTitle() {
        return getString(R.string.tech_cynevio);
    }
}
