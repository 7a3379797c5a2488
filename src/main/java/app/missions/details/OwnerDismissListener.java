/*
 * Forwards every dismissal or cancel of a dialog to onDialogClosed on the owning
 * MissionDetailsFragment.
 */
package app.missions.details;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class OwnerDismissListener implements ButtonDialog.DismissListener {

	public final MissionDetailsFragment owner;

	public OwnerDismissListener(MissionDetailsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		owner.onDialogClosed();
	}

}
