/*
 * Dialog button listener for MissionDetailsFragment: action 111 calls loadBuyDiamonds on the
 * owner's controller, and any other action is ignored.
 */
package app.missions.details;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public class ControllerActionListener implements ButtonDialog.ButtonListener {

	public final MissionDetailsFragment owner;

	public ControllerActionListener(MissionDetailsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle args, int actionId) {
		if (actionId == 111) {
			owner.controller.loadBuyDiamonds();
		}
	}

}
