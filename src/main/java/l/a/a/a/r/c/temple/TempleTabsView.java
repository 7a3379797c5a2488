/*
 * Hosts the temple screen as two tabs, chests first and history second, and labels each tab by its
 * class; dismissView closes the current view.
 */
package l.a.a.a.r.c.temple;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

/**
 * Temple tabs
 */
public class TempleTabsView extends TabHostFragment {

    @Override
    public void dismissView() {
        closeCurrentView();
    }

    @Override
    public TabAdapter createTabAdapter() {
        List<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<>(2);
        tabs.add(new TempleChestTab());
        tabs.add(new TempleHistoryView());
        TabAdapter adapter = new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabContent) {
                String tabText;
                // Only the chest tab is matched by type, so any other tab gets the history label.
                if (tabContent instanceof TempleChestTab) {
                    tabText = getStringRes(R.string.temple_chests);
                } else {
                    tabText = getStringRes(R.string.temple_history);
                }
                return createTabButton(tabText);
            }
        };
        return adapter;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.temple_temple);
    }
}
