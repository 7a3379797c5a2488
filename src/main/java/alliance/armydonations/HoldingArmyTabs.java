/*
 * Hosts two tabs for a holding's army: an embedded army list and a QuaneRaFragment that shares
 * this host's params and loads itself automatically. On each refresh it also passes the holdingId
 * param to the controller as armyId.
 */
package alliance.armydonations;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import app.game.android.client.mvc.controller.alliance.armydonations.ArmyDonateTabs;
import app.pelvetor.army.ArmyListFragment;
import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;
import ui.commandcenter.quanera.QuaneRaFragment;

import net.drasato.pocketkingdom.R;

public class HoldingArmyTabs extends TabHostFragment
{


	@Override
	public void refreshContent() {
		super.refreshContent();
		// String.valueOf turns a missing holdingId into the text "null", and the controller must
		// be an ArmyDonateTabs or the cast throws ClassCastException.
		String id = String.valueOf(params.getString("holdingId"));
		((ArmyDonateTabs)controller).armyId = id;
	}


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

		QuaneRaFragment donate = new QuaneRaFragment();
		donate.params = this.params;
		donate.autoLoad = true;
		tabs.add(donate);

		TabAdapter tabAdapter = new TabAdapter(tabs)
		{
			@Override
			public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab)
			{
				String title = (tab instanceof ArmyListFragment) ? getStringRes(R.string.army) : getStringRes(R.string.donate_army_title);
				return createTabButton(title);
			}
		};
		return tabAdapter;
	}

}
