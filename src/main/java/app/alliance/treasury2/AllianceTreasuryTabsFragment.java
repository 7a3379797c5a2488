/*
 * Hosts the alliance treasury screen as two tabs, a donate form followed by the list of all
 * members' donations, labels each tab by its runtime type and takes the screen title from a string
 * resource.
 */
package app.alliance.treasury2;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

public class AllianceTreasuryTabsFragment extends TabHostFragment {

	@Override
	public TabAdapter createTabAdapter() {
		ArrayList tabsList = new ArrayList<>();
		tabsList.add(new DonateTabFragment());
		tabsList.add(new DonationsTabFragment());

		return new TabHostFragment.TabAdapter(tabsList) {
			@Override
			public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabContent) {
				// Any tab other than DonateTabFragment falls through to the all-donations title.
				final String text = tabContent instanceof DonateTabFragment ?
					getStringRes(R.string.alliance_treasury_donate_tab_title) :
					getStringRes(R.string.alliance_treasury_all_donations_tab_title);
				return createTabButton(text);
			}
		};
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.alliance_treasury_title);
	}
}
