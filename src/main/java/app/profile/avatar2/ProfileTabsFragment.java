/*
 * Shows the profile screen as three icon tabs: main profile, badges and medals, then levels.
 * createTabs builds each tab and gives it this screen's params. The adapter picks each tab's icon
 * by its class and creates the buttons with no title.
 */
package app.profile.avatar2;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.profile.badges.BadgesMedalsFragment;
import app.profile.badges.ProfileLevelsFragment;
import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

public class ProfileTabsFragment extends app.profile.badges.ProfileTabsFragment {

    @Override
    public TabHostFragment.TabAdapter createTabAdapter() {
        final List<TabContent<? extends Serializable, ? extends ViewController>> tabs = createTabs();
        return new TabHostFragment.TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                // A tab of none of the three classes keeps 0, the Android value for no resource.
                int icon = 0;
                // The checks are independent, so a tab matching more than one class takes the last
                // matching icon.
                if (tab instanceof ProfileFragment) {
                    icon = R.drawable.icon_profile_main_selector;
                }
                if (tab instanceof ProfileLevelsFragment) {
                    icon = R.drawable.icon_profile_level_up_selector;
                }
                if (tab instanceof BadgesMedalsFragment) {
                    icon = R.drawable.icon_profile_badges_medals_selector;
                }
                return createIconTabButton(null, icon);
            }
        };
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.menu_item_profile);
    }

    @Override
    public List<TabContent<? extends Serializable, ? extends ViewController>> createTabs() {
        // The capacity of three matches the three tabs added below.
        List<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<>(3);
        ProfileFragment mainFragment = new ProfileFragment();
        // Each tab receives a reference to this screen's params as they stand when the tabs are
        // created.
        mainFragment.params = params;
        tabs.add(mainFragment);
        BadgesMedalsFragment badgesFragment = new BadgesMedalsFragment();
        badgesFragment.params = params;
        tabs.add(badgesFragment);
        ProfileLevelsFragment levelFragment = new ProfileLevelsFragment();
        levelFragment.params = params;
        tabs.add(levelFragment);
        return tabs;
    }
}
