package app.missions.details;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class MissionDismissListener implements ButtonDialog.DismissListener {

	public final MissionsTabFragment owner;

	public MissionDismissListener(MissionsTabFragment owner) {
		this.owner = owner;
	}

	/**
	 * Passes every dismissal of this dialog to a reload of the owning tab.
	 */
	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		MissionsTabFragment.reloadIfVisible(owner);
	}

}
