/*
 * Builds the tab host for a member's armies screen. The armies tab is always added, and a
 * trainings tab follows only when the params flag "allianceMemberHasTrainings" is true. Each tab
 * button is labelled according to the tab's class.
 */
package app.alliance.members3;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

public class AllianceMembersArmiesTabsFragment extends TabHostFragment {

	@Override
	public TabAdapter createTabAdapter() {
		List<TabContent<? extends Serializable, ? extends ViewController>> tabs;
		tabs = new ArrayList(2);
		tabs.add(new AllianceMembersArmiesFragment());
		// With null params the host has only the armies tab.
		if (params != null && params.getBoolean(
				"allianceMemberHasTrainings")) {
			tabs.add(new AllianceMemberTrainingsFragment());
		}
		return new TabAdapter(tabs) {
			@Override
			public View createTabView(TabContent<? extends Serializable,
					? extends ViewController> tab) {
				String tabName;
				// Any tab that is not the armies fragment gets the trainings label.
				if (tab instanceof AllianceMembersArmiesFragment) {
					tabName = getStringRes(
							R.string.alliance_members_armies_tab_armies);
				} else {
					tabName = getStringRes(
							R.string.alliance_members_armies_tab_trainings);
				}
				return createTabButton(tabName);

			}
		};
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.alliance_members_armies_title);
	}
}
