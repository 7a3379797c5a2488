/*
 * Handles button taps in the player dialog opened from the donations list: button id 2 sends an
 * invite for the user id stored in the click bundle through the profile service and closes the
 * dialog, and other buttons do nothing here.
 */
package app.alliance.treasury2;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

import l.a.a.a.r.a.k.allianceTreasury.InviteRequest;

import org.pelrirel.android.v6.mvc.controller.alliance.treasury.AllianceTreasuryController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class InviteDialogListener implements ButtonDialog.ButtonListener {
	public final DonationsTabFragment owner;

	public InviteDialogListener(DonationsTabFragment owner_) {
		owner = owner_;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle clickTag, int buttonId) {
		// only button 2 sends the invite
		if(buttonId == 2) {
			// Reads the id under key userId; a missing key reads as 0, as Bundle.getInt returns by
			// default.
			int id = clickTag.getInt("userId");
			AllianceTreasuryController allianceTreasuryController = (AllianceTreasuryController) owner.controller;
			AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
				new InviteRequest(allianceTreasuryController, allianceTreasuryController.callback))
				.invite(id);
			// The dialog is closed only after the invite request has been started.
			dialog.dismiss();
		}
	}
}
