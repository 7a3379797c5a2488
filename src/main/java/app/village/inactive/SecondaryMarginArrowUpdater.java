/*
 * Once the chat view's width is known, sets the fragment's chat group margin and arrow rotation to
 * match the saved chat visibility, without animation.
 */
package app.village.inactive;

import android.widget.LinearLayout;

import app.ui.helpers.ViewHolders;
import app.auth.util.SessionUtils;

public class SecondaryMarginArrowUpdater implements ViewHolders.SizeCallback
{
	public final VillageFragment fragment;
	
	public SecondaryMarginArrowUpdater(VillageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSizeReady(int width, int height) {
		// a left margin of twice the measured width pushes the chat group out of view
		final int fullWidth = width * 2;
		final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragment.chatGroup.getLayoutParams();
		final boolean shouldBeVisible = SessionUtils.shouldShowChat();
		// Example with width 250, so fullWidth 500: chat should show but the margin is 120, so the
		// margin snaps to 0.
		if (shouldBeVisible && params.leftMargin > 0) {
			params.leftMargin = 0;
			fragment.chatArrowToggle.setRotation(180);
		}
		else if (!shouldBeVisible && params.leftMargin < fullWidth) {
			params.leftMargin = fullWidth;
			fragment.chatArrowToggle.setRotation(0);
		}
		else if (shouldBeVisible) {
			fragment.chatArrowToggle.setRotation(180);
		}
		else {
			fragment.chatArrowToggle.setRotation(0);
		}
		// The params object was changed in place, so a layout pass is needed for it to take
		// effect.
		fragment.chatGroup.requestLayout();
	}
}
