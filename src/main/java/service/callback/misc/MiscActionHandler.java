/*
 * Screen controller for ProfileTabsFragment whose view updates only report the index to its
 * listener as a selected item, with no item object.
 */
package service.callback.misc;

import app.ui.controller.ScreenController;
import app.profile.badges.ProfileTabsFragment;

import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;

@ViewForked(app.profile.avatar2.ProfileTabsFragment.class)
public class MiscActionHandler extends ScreenController<ProfileTabsFragment> {
    public MiscActionHandler() {
        super(ProfileTabsFragment.class);
    }

    @Override
    public void updateView(int i) {
        this.listener.onItemSelected(i, null);
    }
}
