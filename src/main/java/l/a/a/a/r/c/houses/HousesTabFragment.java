/*
 * Hosts the houses tabs. The current-holding tab is always present, and the empire tab is added
 * only when the player has multiple cities. Tab buttons are labelled by the tab's class. After
 * params are applied, the controller is told to update its view for the selected tab.
 */
package l.a.a.a.r.c.houses;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import app.ui.controller.ScreenController;
import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;

public class HousesTabFragment extends TabHostFragment {

	@Override
	public void initUi(View view) {
		super.initUi(view);
	}

	@Override
	public TabAdapter createTabAdapter() {
		// The initial capacity of 2 matches the largest number of tabs added.
		ArrayList<TabContent<? extends Serializable, ? extends ViewController>> contents = new ArrayList<TabContent<? extends Serializable, ? extends ViewController>>(
				2);
		contents.add(new HousesCurrentFragment());
		if (PelriRelV6App.hasMultipleCities()) {
			contents.add(new HousesGlobalFragment());
		}
		return new TabAdapter(contents) {
			@Override
			public View createTabView(
					TabContent<? extends Serializable, ? extends ViewController> tabContent) {
				String text;
				// Any tab other than the current-holding one gets the empire label, which fits the
				// one optional tab.
				if (tabContent instanceof HousesCurrentFragment) {
					text = getStringRes(R.string.houses_tab_current);
				} else {
					text = getStringRes(R.string.empire);
				}
				return createTabButton(text);
			}
		};
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.houses_name);
	}

	@Override
	public void applyParams(Bundle params) {
		// After the parent applies params, the controller, which must be a ScreenController,
		// updates its view for selectedTab.
		super.applyParams(params);
		((ScreenController) controller).updateView(selectedTab);
	}
}
