/*
 * Click handler for reward rows: it closes the level-up dialog, then asks its presenter to open
 * profile tab 1.
 */
package app.ui.dialog;

import android.view.View;

public class LevelUpRewardListener implements View.OnClickListener {

	public final LevelUpDialog dialog;

	public LevelUpRewardListener(LevelUpDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.presenter.openProfileTab(1);
	}
}
