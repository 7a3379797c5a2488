/*
 * Button listener for MissionDetailsFragment that ignores every action except the repair button.
 * The repair button dismisses the dialog first and then opens the owner's use-item dialog.
 */
package app.missions.details;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

public class RepairDialogListener implements ButtonDialog.ButtonListener {

	public final MissionDetailsFragment owner;

	public RepairDialogListener(MissionDetailsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle args, int actionId) {
		if (actionId != R.id.repair_btn) {
			return;
		}
		dialog.dismiss();
		owner.showUseItemDialog();
	}

}
