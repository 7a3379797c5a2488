/*
 * Toggles the tablet chat group: a left margin of 0 means shown, so the group animates out to
 * twice the switcher width and the hidden flag is saved; any other margin animates back to 0 and
 * the shown flag is saved.
 */
package app.map.search.details;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.helpers.ViewHolders;
import app.auth.util.SessionUtils;

/**
 * Slides the chat group in or out of the screen.
 */
public class ChatToggleClickListener implements View.OnClickListener {

	public final GlobalMapFragment fragment;

	public ChatToggleClickListener(GlobalMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragment.chatGroup.getLayoutParams();
		int margin = params.leftMargin;
		if (margin == 0) {
			// The slide-out waits for the switcher's measured width, while the flag below is saved
			// right away.
			ViewHolders.whenSizeKnown(fragment.chatMessageSwitcher, new ViewHolders.SizeCallback() {
				@Override
				public void onSizeReady(int width, int height) {
					GlobalMapFragment.animateLeftMargin(fragment, params, 0, width * 2);
				}
			});
			SessionUtils.setShouldShowChat(false);
		} else {
			GlobalMapFragment.animateLeftMargin(fragment, params, margin, 0);
			SessionUtils.setShouldShowChat(true);
		}
	}
}
