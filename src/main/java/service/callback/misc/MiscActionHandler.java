package service.callback.misc;

import app.fork.view.profile.ForkedProfileTabsFragment;
import app.ui.controller.ScreenController;
import app.profile.badges.ProfileTabsFragment;

import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;

@ViewForked(ForkedProfileTabsFragment.class)
public class MiscActionHandler extends ScreenController<ProfileTabsFragment> {
    public MiscActionHandler() {
        super(ProfileTabsFragment.class);
    }

    @Override
    public void updateView(int i) {
        // The mode goes straight to the listener as the selected item, with no extra data.
        this.listener.onItemSelected(i, null);
    }
}
