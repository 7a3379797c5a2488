/*
 * Toggles the chat group between its normal position and shifted out of view, and records the
 * choice with SessionUtils. When the left margin is 0, it waits until the chat switcher's size is
 * known and passes 0 and twice its width to animateLayoutHeight (a width of 80 gives 160).
 * Otherwise it animates back to 0.
 */
package app.login.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.helpers.ViewHolders;
import app.auth.util.SessionUtils;

public class MarginToggleListener implements View.OnClickListener {
    public final BaseVillageFragment owner;

    public MarginToggleListener(BaseVillageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) owner.chatGroup.getLayoutParams();
        int marginLeftChatGroup = params.leftMargin;
        if (marginLeftChatGroup == 0) {
            ViewHolders.whenSizeKnown(owner.chatSwitcher, new ViewHolders.SizeCallback() {
                @Override
                public void onSizeReady(int width, int height) {
                    BaseVillageFragment.animateLayoutHeight(owner, params, 0, width * 2);
                }
            });
            SessionUtils.setShouldShowChat(false);
        } else {
            BaseVillageFragment.animateLayoutHeight(owner, params, marginLeftChatGroup, 0);
            SessionUtils.setShouldShowChat(true);
        }
    }
}
