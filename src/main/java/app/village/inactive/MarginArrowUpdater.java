/*
 * Once the chat view's width is known, sets the chat group's margin and the arrow's rotation to
 * match the saved chat visibility, without animation.
 */
package app.village.inactive;

import android.widget.LinearLayout;

import app.ui.helpers.ViewHolders;
import app.auth.util.SessionUtils;

public class MarginArrowUpdater implements ViewHolders.SizeCallback
{
	public final VillageInactiveFragment panel;
	
	public MarginArrowUpdater(VillageInactiveFragment panel) {
		this.panel = panel;
	}
	
	@Override
	public void onSizeReady(int width, int height) {
		// a left margin of twice the measured width pushes the chat group out of view
		final int fullWidth = width * 2;
		final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) panel.chatGroup.getLayoutParams();
		final boolean shouldBeVisible = SessionUtils.shouldShowChat();
		// Example with width 300, so fullWidth 600: chat should show but the margin is 40, so the
		// margin snaps to 0.
		if (shouldBeVisible && params.leftMargin > 0) {
			params.leftMargin = 0;
			panel.chatArrowToggle.setRotation(180);
		}
		else if (!shouldBeVisible && params.leftMargin < fullWidth) {
			params.leftMargin = fullWidth;
			panel.chatArrowToggle.setRotation(0);
		}
		else if (shouldBeVisible) {
			panel.chatArrowToggle.setRotation(180);
		}
		else {
			panel.chatArrowToggle.setRotation(0);
		}
		// The params object was changed in place, so a layout pass is needed for it to take
		// effect.
		panel.chatGroup.requestLayout();
	}
}
