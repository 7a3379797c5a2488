/*
 * Missions screen host that builds its tabs from the params bundle and decides where to go when it
 * closes. createTabAdapter hands the same params to each tab it creates and labels each tab button
 * by the tab's class. dismissView either defers to the superclass, restores one of several screens
 * found to be showing, or closes the current view.
 */
package app.missions.details;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.controller.ViewController;
import app.ui.list.AbstractView;
import app.commandcenter.telvidex2.TelviDexFragment;
import app.caldenor.view.CaldeNorFragment;
import app.map.search.BarbarianFastSearch;
import app.map.search.ResourceDepotsFragment;
import tabs.TabContent;
import tabs.TabHostFragment;

import app.util.BundleFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.activity.MainGameActivity;

public class MissionsTabsFragment extends TabHostFragment {

	@Override
	public String getTitle() {
		return getStringRes(R.string.missions_view_title);
	}

	@Override
	public TabAdapter createTabAdapter() {
		List<TabContent<? extends Serializable, ? extends ViewController>> tabs;

		// A capacity of 2 matches the most tabs this method can build: personal plus alliance.
		tabs = new ArrayList<>(2);
		PersonalMissionsFragment<?, ?> fragment = new PersonalMissionsFragment<>();
		fragment.params = params;
		tabs.add(fragment);

		// With null params the screen keeps only the personal tab.
		if (params != null) {
			// missionType 3 discards the personal tab and leaves a single ally tab.
			if(params.containsKey("missionType") && params.getInt("missionType") == 3) {
				AllyMissionsFragment allyFragment = new AllyMissionsFragment();
				allyFragment.params = params;
				tabs.clear();
				tabs.add(allyFragment);
			} else {
				// getBoolean gives false when hasAlliance is missing, so the alliance tab is added
				// only when the flag is set to true.
				if (params.getBoolean("hasAlliance")) {
					AllianceMissionsFragment<?, ?> allianceFragment = new AllianceMissionsFragment<>();
					allianceFragment.params = params;
					tabs.add(allianceFragment);
				}
			}
		}

		return new TabAdapter(tabs) {

			@Override
			public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabContent) {
				String title;
				// Ally tabs match neither check and fall through to the screen title.
				if (tabContent instanceof PersonalMissionsFragment) {
					title = getStringRes(R.string.missions_personal_mission_tab_title);
				} else if (tabContent instanceof AllianceMissionsFragment) {
					title = getStringRes(R.string.missions_alliance_mission_tab_title);
				} else {
					title = getStringRes(R.string.missions_view_title);
				}
				return createTabButton(title);
			}
		};

	}

	/**
	 * Either params flag sends closing straight to the superclass. Otherwise, the first shown
	 * screen among BarbarianFastSearch, CaldeNorFragment, ResourceDepotsFragment and
	 * TelviDexFragment is restored. The first three return right after restoring, while
	 * TelviDexFragment falls through and also closes the current view.
	 */
	@Override
	public void dismissView() {
		//dismiss fragment
		if(params != null && (params.containsKey("fromAllianceMembers") || params.containsKey("close_from_back_button"))) {
			super.dismissView();
			return;
		}
		FragmentActivity fragmentActivity = getActivity();
		if(fragmentActivity != null && fragmentActivity instanceof MainGameActivity) {
			MainGameActivity mainActivity = ((MainGameActivity) fragmentActivity);
			// restore the screen that opened the missions, leaving the current view in place
			if(mainActivity.isFragmentShown(BarbarianFastSearch.class)){
				Bundle bundle = BundleFactory.createBundle("refresh_all_barbarians", true);;
				mainActivity.restoreViewByTag(BarbarianFastSearch.class.getCanonicalName(), bundle);
				return;
			} else if(mainActivity.isFragmentShown(CaldeNorFragment.class)){
				mainActivity.restoreViewByTag(CaldeNorFragment.class.getCanonicalName(), null);
				return;
			} else if(mainActivity.isFragmentShown(ResourceDepotsFragment.class)){
				mainActivity.restoreViewByTag(ResourceDepotsFragment.class.getCanonicalName(), null);
				return;
			} else if(mainActivity.isFragmentShown(TelviDexFragment.class)){
				Bundle bundle = BundleFactory.createBundle("refresh_current_tab", true);;
				mainActivity.restoreViewByTag(TelviDexFragment.class.getCanonicalName(), bundle);
			}
		}
		// Reached when the activity is not a MainGameActivity, when none of the four screens is
		// shown, or after the TelviDexFragment restore.
		closeCurrentView();
	}
}
