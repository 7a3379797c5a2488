/*
 * Tablet toggle for the chat group. A left margin of 0 counts as shown, so a click slides the
 * group out and otherwise slides it back to 0. The choice is saved through
 * SessionUtils.setShouldShowChat.
 */
package app.village.inactive;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.helpers.ViewHolders;
import app.auth.util.SessionUtils;

public class ChatToggleListener implements View.OnClickListener {
    public final VillageInactiveFragment<?, ?> fragment;

    public ChatToggleListener(VillageInactiveFragment<?, ?> inactiveFragment) {
        this.fragment = inactiveFragment;
    }

    @Override
    public void onClick(View view) {
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.fragment.chatGroup.getLayoutParams();
        if (params.leftMargin == 0) {
            // Slide the chat group out by twice the message width
            ViewHolders.whenSizeKnown(this.fragment.chatSwitcher, new ViewHolders.SizeCallback() {
                @Override
                public void onSizeReady(int width, int height) {
                    // Example: a switcher 200 px wide slides the group's margin from 0 to 400.
                    VillageInactiveFragment.animateLeftMargin(ChatToggleListener.this.fragment, params, 0, width * 2);
                }
            });
            // The preference is saved at once, before the size callback and the animation have
            // run.
            SessionUtils.setShouldShowChat(false);
            return;
        }
        VillageInactiveFragment.animateLeftMargin(this.fragment, params, params.leftMargin, 0);
        SessionUtils.setShouldShowChat(true);
    }
}
