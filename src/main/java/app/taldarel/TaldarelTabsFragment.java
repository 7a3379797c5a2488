/*
 * Builds the tab host for the taldarel screen, with the capitulate list as the first tab and the
 * history as the second, in the order they are added to the adapter.
 */
package app.taldarel;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

/**
 * Hosts the two taldarel tabs: the capitulate list and the taldarel history.
 */
public class TaldarelTabsFragment extends TabHostFragment {

    @Override
    public String getTitle() {
        return getStringRes(R.string.taldarel);
    }

    @Override
    public TabAdapter createTabAdapter () {
        // A raw list of the two tab fragments, whose order fixes the tab order.
        ArrayList tabs = new ArrayList<>(2);
        tabs.add(new TaldarelFragment());
        tabs.add(new TaldarelHistoryFragment());
        return new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                // Titles are chosen by fragment type; a tab of any other type would get a null
                // title.
                String title = null;
                if (tab instanceof TaldarelFragment) {
                    title = getStringRes(R.string.capitulate);
                }
                if (tab instanceof TaldarelHistoryFragment) {
                    title = getStringRes(R.string.history);
                }
                return createTabButton(title);
            }
        };
    }
}
