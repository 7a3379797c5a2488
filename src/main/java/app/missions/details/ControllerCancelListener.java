/*
 * Missions-tab version of the action-111 handler: it casts the tab's controller to
 * MissionsParentScreen and calls loadBuyDiamonds, ignoring every other action.
 */
package app.missions.details;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import app.spy.callbacks.MissionsParentScreen;

public class ControllerCancelListener implements ButtonDialog.ButtonListener {

	public final MissionsTabFragment owner;

	public ControllerCancelListener(MissionsTabFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle args, int actionId) {
		if (actionId == 111) {
			((MissionsParentScreen) owner.controller).loadBuyDiamonds();
		}
	}

}
