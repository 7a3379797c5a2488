/*
 * Tab host for the social profile screen. It always shows the profile tab, and shows the invite
 * tab only when params sets "param_has_invites" to true. On create it registers itself as the
 * UserDataController's pendingLoader.
 */
package app.social.invite;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ViewController;
import app.userdata.UserDataController;
import tabs.TabContent;
import tabs.TabHostFragment;

public class SocialProfilePagerFragment extends TabHostFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserDataController controller = (UserDataController) this.controller;
        // A controller of another type throws ClassCastException.
        controller.pendingLoader = this;
    }

    @Override
    public TabAdapter createTabAdapter() {
        ArrayList tabList = new ArrayList();
        tabList.add(new SocialProfileFragment());
        Bundle params = this.params;
        // Null params or a missing key yields the profile tab alone.
        if (params != null && params.getBoolean("param_has_invites")) {
            tabList.add(new InviteFriendTabFragment());
        }

        // An anonymous subclass lets createTabView reach this fragment's string and tab-button
        // helpers.
        TabAdapter aTab = new TabHostFragment.TabAdapter(tabList) {

            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                // Any tab that isn't a SocialProfileFragment gets the invite title.
                String tabTitle = tab instanceof SocialProfileFragment ? SocialProfilePagerFragment.this.getStringRes(R.string.view_tab_title_social_profile) : SocialProfilePagerFragment.this.getStringRes(R.string.title_invite_friend);
                return SocialProfilePagerFragment.this.createTabButton(tabTitle);
            }
        };

        return aTab;
    }

    @Override
    public String getTitle() {
        return this.getStringRes(R.string.view_title_social_profile);
    }
}
