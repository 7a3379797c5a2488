/*
 * Hosts the profile screen's three tabs, which all share this fragment's params bundle. It also
 * supplies the tab icons, the title and the back behaviour. A ProfileTabLockListener ties the
 * SEE_AWARDS level reward to the tab index in rewardIndex. Entity messages are handled by the base
 * class and then cleared from the entity.
 */
package app.profile.badges;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.wellevia.LockStateListener;
import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.util.LevelsReward;

@ViewForked(app.profile.avatar2.ProfileTabsFragment.class)
public class ProfileTabsFragment extends TabHostFragment {
	
	/**
	 * Only SEE_AWARDS maps to a tab; any other reward gets -1, and so does SEE_AWARDS while
	 * rewardIndex is still -1.
	 */
	public class ProfileTabLockListener extends TabLockListener {

		@Override
		public LevelsReward[] createRewards() {
			return new LevelsReward[] { LevelsReward.SEE_AWARDS };
		}

		@Override
		public int getTabIndex(LevelsReward reward) {
			if (reward == LevelsReward.SEE_AWARDS) {
				return rewardIndex;
			}
			return -1;
		}
	}
	
	public int rewardIndex;
	
	@Override
	public void handleEntityMessage(BaseEntity model) {
		// After the base handling, messages and error are cleared on the entity itself, so it
		// carries none afterwards.
		super.handleEntityMessage(model);
		model.setMessages(null);
		model.setError(null);
	}
	
	@Override
	public LockStateListener createWelleViaManager() {
		return new ProfileTabLockListener();
	}

	/**
	 * Creates a new instance of this fragment
	 */
	public ProfileTabsFragment() {
		rewardIndex  = -1;
	}
	
	@Override
	public void onItemSelected(int rid, Serializable result) {
		super.onItemSelected(rid, model);
	}
	
	@Override
	public void dismissView() {
		// Base dismissal runs only when params hold a "fromRanking" or "from_others" key; null
		// params or neither key closes the current view instead.
		if (params != null
				&& (params.containsKey("fromRanking") || params
						.containsKey("from_others"))) {
			super.dismissView();
		} else {
			closeCurrentView();
		}
	}

	@Override
	public void refreshContent() {
		setTitleText(getTitle());
		super.refreshContent();
	}

	@Override
	public TabAdapter createTabAdapter() {
		return new TabAdapter(createTabs()) {

			@Override
			public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
				// Later instanceof checks win, and tabs matching none of them pass 0. The first
				// tab is a subclass of MilitaryProfileTab, so it gets the main icon.
				int resId = 0;
				if (tab instanceof MilitaryProfileTab) {
					resId = R.drawable.icon_profile_main_selector;
				}
				if (tab instanceof ProfileLevelsFragment) {
					resId = R.drawable.icon_profile_level_up_selector;
				}
				if (tab instanceof BadgesMedalsFragment) {
					resId = R.drawable.icon_profile_badges_medals_selector;
				}
				return createImageButton(resId);
			}
		};
	}

	@Override
	public TabLockListener createLockListener() {
		return new ProfileTabLockListener();
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.menu_item_profile);
	}

	public List<TabContent<? extends Serializable, ? extends ViewController>> createTabs() {
		// The tabs come in this order: military, badges and medals, then levels. Each holds the
		// same Bundle object as params, so a change one tab makes to it is seen by the others.
		ArrayList<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<TabContent<? extends Serializable, ? extends ViewController>>(
				3);
		MilitaryProfileTab military = new app.profile.avatar2.ProfileFragment();
		military.params = params;
		tabs.add(military);

		BadgesMedalsFragment badgesMedals = new BadgesMedalsFragment();
		badgesMedals.params = params;
		tabs.add(badgesMedals);

		ProfileLevelsFragment levels = new ProfileLevelsFragment();
		levels.params = params;
		tabs.add(levels);
		return tabs;
	}

}
