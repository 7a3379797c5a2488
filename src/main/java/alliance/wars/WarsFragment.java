/*
 * Hosts the wars screen as two tabs, the wars list first and the war-income list second, and
 * labels each tab button by the concrete type of its content.
 */
package alliance.wars;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

public class WarsFragment extends TabHostFragment {
	@Override
	public TabAdapter createTabAdapter() {
		List<TabContent<?, ?>> tabs = new ArrayList<TabContent<?, ?>>();
		tabs.add(new TorteTixView());
		tabs.add(new WarIncomeFragment());
		return new TabAdapter(tabs) {
			
			@Override
			public View createTabView(TabContent<? extends Serializable, ? extends ViewController> item) {
				// The label is chosen by an instanceof test on the tab content; any other content
				// type gets an empty label.
				String label;
				if (item instanceof TorteTixView) {
					label = getStringRes(R.string.wars_alliances_wars);
				} else if (item instanceof WarIncomeFragment) {
					label = getStringRes(R.string.wars_war_income);
				} else {
					label = "";
				}
				return createTabButton(label);
			}
		};
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.wars);
	}
}
