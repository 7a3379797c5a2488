/*
 * Hosts two tabs, the army setup first and the template list second, and gives each tab a button
 * whose title is chosen by the tab's type.
 */
package app.army.templates;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import tabs.TabContent;
import tabs.TabHostFragment;
import app.ui.controller.ViewController;

public class TemplatesTabsFragment extends TabHostFragment {

    @Override
    public TabAdapter createTabAdapter() {
        final List<TabContent<?, ?>> list = new ArrayList<>();
        list.add(new AttackTemplateFragment());
        list.add(new TemplatesListFragment());

        return new TabAdapter(list) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                // Only AttackTemplateFragment gets the army title; any other tab, here the
                // template list, gets the templates title.
                String title = tab instanceof AttackTemplateFragment ? TemplatesTabsFragment.this.getString(R.string.army) : TemplatesTabsFragment.this.getString(R.string.army_templates);
                return TemplatesTabsFragment.this.createTabButton(title);
            }
        };
    }

    @Override
    public String getTitle() {
        return TemplatesTabsFragment.this.getString(R.string.army_templates_title);
    }
}
