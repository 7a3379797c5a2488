/*
 * Builds the resources screen's tabs. The current-province tab is always added; the all-provinces
 * tab is added only when there are multiple cities, and its position is saved in massHireTabIndex.
 * MassHireRewards maps the MASS_HIRE reward to that saved index for the tab lock handling.
 */
package l.a.a.a.r.c.resources;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.wellevia.LockStateListener;
import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.util.LevelsReward;

public class ResourcesTabsFragment extends TabHostFragment {
	private static final int GONE = -1;

	/**
	 * Stays -1 when the all-provinces tab is not added, and getTabIndex then returns -1 for
	 * MASS_HIRE.
	 */
	public int massHireTabIndex = GONE;

	@Override
	public TabAdapter createTabAdapter() {
		List<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<TabContent<? extends Serializable, ? extends ViewController>>(2);
		tabs.add(new CurrentResourcesFragment());
		if (PelriRelV6App.hasMultipleCities()) {
			tabs.add(new AllResourcesFragment());
			massHireTabIndex = tabs.size() - 1;
		}
		return new TabAdapter(tabs) {

			@Override
			public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
				String name;
				// Any tab other than the current-province one gets the all-provinces label.
				if (tab instanceof CurrentResourcesFragment) {
					name = getStringRes(R.string.resources_tab_current);
				} else {
					name = getStringRes(R.string.resources_tab_all);
				}
				return createTabButton(name);
			}
		};
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.resources_title);
	}

	/**
	 * Both factory methods return a new MassHireRewards on each call.
	 */
	@Override
	public LockStateListener createWelleViaManager() {
		return new MassHireRewards();
	}

	@Override
	public TabLockListener createLockListener() {
		return new MassHireRewards();
	}

	public class MassHireRewards extends TabLockListener {

		@Override
		public LevelsReward[] createRewards() {
			return new LevelsReward[] {
					LevelsReward.MASS_HIRE
			};
		}

		@Override
		public int getTabIndex(LevelsReward reward) {
			// Rewards other than MASS_HIRE map to -1.
			if (reward == LevelsReward.MASS_HIRE) {
				return massHireTabIndex;
			}
			return GONE;
		}
		
	}
}
