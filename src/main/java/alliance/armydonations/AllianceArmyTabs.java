/*
 * Hosts two tabs for the current alliance army: an embedded army list first, then an army
 * donations tab that gets this host's params and loads itself automatically.
 */
package alliance.armydonations;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import app.pelvetor.army.ArmyListFragment;
import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

public class AllianceArmyTabs extends TabHostFragment
{



	@Override
	public String getTitle()
	{
		return getStringRes(R.string.current_alliance_army);
	}

	@Override
	public TabAdapter createTabAdapter()
	{

		ArrayList<TabContent<?, ?>> tabs = new ArrayList<>();
		ArmyListFragment army = new ArmyListFragment();
		army.embedded = true;
		tabs.add(army);

		ArmyDonationsFragment donate = new ArmyDonationsFragment();
		donate.params = this.params;
		donate.autoLoad = true;
		tabs.add(donate);

		TabAdapter tabAdapter = new TabAdapter(tabs)
		{
			@Override
			public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab)
			{
				// Only the army list gets the army label, and any other tab gets the donations
				// label, so adding a third tab type would need its own check here.
				String title = (tab instanceof ArmyListFragment) ? getStringRes(R.string.army) : getStringRes(R.string.alliance_army_donations);
				return createTabButton(title);
			}
		};
		return tabAdapter;
	}

}
