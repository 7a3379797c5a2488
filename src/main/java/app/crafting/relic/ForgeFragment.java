/*
 * Hosts the forge screen's three tabs, crafting, relics and scrap, under the forge title. Each tab
 * button is labeled by the type of its content, and any tab that is neither crafting nor relics
 * gets the scrap title.
 */
package app.crafting.relic;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import org.pelrirel.android.v6.mvc.view.crafting.RelicsTabView;

public class ForgeFragment extends TabHostFragment {
	@Override
	public TabAdapter createTabAdapter() {
		ArrayList<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<>(2);
		tabs.add(new CraftingFragment());
		tabs.add(new RelicsTabView());
		tabs.add(new ScrapFragment());

		// Labels are chosen by instanceof checks on the tab content, not by position.
		return new TabAdapter(tabs) {
			@Override
			public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabContent) {
				String buttonName;
				if (tabContent instanceof CraftingFragment) {
					buttonName = getString(R.string.crafting_tab_title);
				} else if (tabContent instanceof RelicsTabView) {
					buttonName = getString(R.string.relics_tab_title);
				} else {
					buttonName = getString(R.string.scrap_tab_title);
				}
				return createTabButton(buttonName);
			}
		};
	}

	@Override
	public String getTitle() {
		return getString(R.string.forge_title);
	}
}
