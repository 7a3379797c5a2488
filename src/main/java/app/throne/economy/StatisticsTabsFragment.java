/*
 * Hosts two economy statistics tabs, the current holding first and the whole empire second. The
 * adapter labels each tab by its runtime type, so any tab that is not a CurrentHoldingFragment
 * gets the "all" title.
 */
package app.throne.economy;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

public class StatisticsTabsFragment extends TabHostFragment {

    @Override
    public TabAdapter createTabAdapter() {
        List<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<>(2);
        tabs.add(new CurrentHoldingFragment());
        tabs.add(new WholeEmpireFragment());
        return new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                String title;
                if (tab instanceof CurrentHoldingFragment)
                    title = getStringRes(R.string.current);
                else
                    title = getStringRes(R.string.all);
                return createTabButton(title);
            }
        };
    }

    @Override
    public String getTitle() {
        // Title of the hosting screen, separate from the per-tab labels.
        return getStringRes(R.string.statistics);
    }
}
