/*
 * Builds the tabs of the alliance premium screen in order: general, bonuses, donate, then rewards.
 * The donate tab is added only when the params say the player is in an alliance. Each tab button
 * is labelled by checking the tab's class, and the screen title follows the remote config flag.
 */
package app.alliance.premium;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumDonateTabView;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

public final class PremiumTabsFragment extends TabHostFragment {
	@Override
	public final TabAdapter createTabAdapter() {
		List tabList = new ArrayList();
		tabList.add(new PremiumGeneralTabFragment());
		tabList.add(new AlliancePremiumBonusesFragment());
		Bundle params = this.params;
		// Missing params, a missing key or a false value all leave out the donate tab, giving
		// three tabs.
		boolean isInAlliance = params != null && params.containsKey("IS_IN_ALLIANCE") && params.getBoolean("IS_IN_ALLIANCE");
		if (isInAlliance) {
			tabList.add(new AlliancePremiumDonateTabView());
		}
		tabList.add(new PremiumRewardsTabFragment());
		return new TabAdapter(tabList) {
			@Override
			public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabContent) {
				// Any tab not of the first three classes, here the rewards tab, gets the world
				// boss rewards label.
				String tabLabel = tabContent instanceof PremiumGeneralTabFragment ? PremiumTabsFragment.this.getStringRes(R.string.alliance_premium_general_tab_title) : tabContent instanceof AlliancePremiumBonusesFragment ? PremiumTabsFragment.this.getStringRes(R.string.bonuses) : tabContent instanceof AlliancePremiumDonateTabView ? PremiumTabsFragment.this.getStringRes(R.string.donate) : PremiumTabsFragment.this.getStringRes(R.string.world_boss_rewards_tab);
				return PremiumTabsFragment.this.createTabButton(tabLabel);
			}
		};
	}

	@Override
	public final String getTitle() {
		String title;
		if (PelriRelV6App.isRemoteConfigLoaded) {
			title = getStringRes(R.string.title_alliance_premium);
		} else {
			title = getStringRes(R.string.alliance_subscription);
		}
		return title;
	}
}
