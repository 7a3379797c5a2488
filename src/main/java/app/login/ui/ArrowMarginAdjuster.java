/*
 * Sets the chat group's left margin and the arrow's rotation from the chat preference once a size
 * is known.
 */
package app.login.ui;

import android.widget.LinearLayout;

import app.auth.util.SessionUtils;
import app.ui.helpers.ViewHolders;

public class ArrowMarginAdjuster implements ViewHolders.SizeCallback {
    public final BaseVillageFragment panel;

    public ArrowMarginAdjuster(BaseVillageFragment fragment) {
        this.panel = fragment;
    }

    @Override
    public void onSizeReady(int width, int height) {
        // The hidden position is twice the reported width; for example, a width of 40 gives a
        // margin of 80.
        final int targetMargin = width * 2;
        final LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) panel.chatGroup.getLayoutParams();
        boolean showChat = SessionUtils.shouldShowChat();
        // The margin changes only when it is on the wrong side: shown chat forces 0 and hidden
        // chat raises it to the target. The arrow always ends at 180 degrees for shown chat and 0
        // for hidden chat.
        if (showChat && params.leftMargin > 0) {
            params.leftMargin = 0;
            panel.chatArrowToggle.setRotation(180.0f);
        } else if (!showChat && params.leftMargin < targetMargin) {
            params.leftMargin = targetMargin;
            panel.chatArrowToggle.setRotation(0.0f);
        } else if (showChat) {
            panel.chatArrowToggle.setRotation(180.0f);
        } else {
            panel.chatArrowToggle.setRotation(0.0f);
        }
        // The margin is changed in place on the existing params, so a new layout pass is requested
        // for it to take effect.
        panel.chatGroup.requestLayout();
    }
}
