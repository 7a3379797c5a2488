/*
 * Screen controller for a chat tab fragment that turns a view position into a tab selection on its
 * listener.
 */
package app.missions.callbacks;

import client.game.android.core.mvc.view.chat.ChatTabFragment;
import app.ui.controller.ScreenController;

public class MissionTabController extends ScreenController<ChatTabFragment> {

	public MissionTabController() {
		super(ChatTabFragment.class);
	}

	public final void openTab(int i) {
		if (listener != null) {
			listener.onItemSelected(i, null);
		}
	}

	@Override
	public void updateView(int position) {
		// Positions 0, 1 and 2 each select the tab with the same number; any other position does
		// nothing.
		switch (position) {
		case 0:
			openTab(0);
			break;
		case 1:
			openTab(1);
			break;
		case 2:
			openTab(2);
			break;
		}
	}
}
