/*
 * Once the chat switcher has a measured width, sets the chat group's left margin and the arrow's
 * rotation to match the stored show-chat flag: a margin of 0 with the arrow at 180 degrees when
 * chat is shown, and twice the switcher width with the arrow at 0 when it is hidden.
 */
package app.map.search.details;

import android.widget.LinearLayout;

import app.ui.helpers.ViewHolders;
import app.auth.util.SessionUtils;

/**
 * Restores the chat group position and the arrow rotation once the chat
 * switcher size is known.
 */
public class ChatSlideCallback implements ViewHolders.SizeCallback {

	public final GlobalMapFragment fragment;

	public ChatSlideCallback(GlobalMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSizeReady(int width, int height) {
		// The hidden margin is twice the switcher width, for example 600 px for a 300 px wide
		// switcher.
		int slidePixels = width * 2;
		final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragment.chatGroup.getLayoutParams();

		final boolean shouldShowChat = SessionUtils.shouldShowChat();
		if (shouldShowChat && params.leftMargin > 0) {
			params.leftMargin = 0;
			fragment.chatArrowToggle.setRotation(180);
		} else if (!shouldShowChat && params.leftMargin < slidePixels) {
			params.leftMargin = slidePixels;
			fragment.chatArrowToggle.setRotation(0);
		} else {
			if (shouldShowChat) {
				fragment.chatArrowToggle.setRotation(180);
			} else {
				fragment.chatArrowToggle.setRotation(0);
			}
		}
		fragment.chatGroup.requestLayout();
	}
}
