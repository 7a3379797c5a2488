/*
 * Builds the avatar picker's tabs from the requested_type parameter, one AvatarTabFragment per
 * avatar type, and titles each tab button according to that type.
 */
package app.profile.avatar2;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;

public class AvatarChooserFragment extends TabHostFragment {
    @Override
    public TabAdapter createTabAdapter() {
        List<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<>();
        // A missing key falls back to 0, which takes the default branch with male and female tabs.
        int requestedType = getParamsBundle().getInt("requested_type", 0);
        // Type 101 yields a single tab of type 101 and no other tabs.
        if (101 == requestedType) {
            AvatarTabFragment others = new AvatarTabFragment();
            others.avatarType = 101;
            tabs.add(others);
        } else {
            AvatarTabFragment male = new AvatarTabFragment();
            male.avatarType = 1;
            tabs.add(male);

            AvatarTabFragment female = new AvatarTabFragment();
            female.avatarType = 2;
            tabs.add(female);


            // A third tab of type 3 is added only when these two store constants are equal, so the
            // default branch gives either two or three tabs.
            if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS)) {
                AvatarTabFragment others = new AvatarTabFragment();
                others.avatarType = 3;
                tabs.add(others);
            }
        }

        return new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                // Starts empty, so type 101, which matches none of the branches, and any tab that
                // is not an AvatarTabFragment get a button with an empty title.
                String title = "";
                if (tab instanceof AvatarTabFragment) {
                    AvatarTabFragment cat = (AvatarTabFragment) tab;
                    if (cat.avatarType == 1) {
                        title = getString(R.string.male_avatar);
                    } else if (cat.avatarType == 2) {
                        title = getString(R.string.female_avatars);
                    } else if (cat.avatarType == 3) {
                        title = getString(R.string.other_avatars);
                    }
                }
                return createTabButton(title);
            }
        };
    }

    @Override
    public String getTitle() {
        return getString(R.string.choose_avatar_title);
    }
}
