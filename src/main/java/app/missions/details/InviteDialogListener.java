/*
 * Handles the invite button of a missions-tab dialog: for action 2 it reads userId from the dialog
 * arguments, sends an invite through an asynchronous profile service whose results go back to the
 * tab's controller, then closes the dialog.
 */
package app.missions.details;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import app.spy.callbacks.MissionsParentScreen;
import app.spy.callbacks.ParentResultCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class InviteDialogListener implements ButtonDialog.ButtonListener {

	public final MissionsTabFragment owner;

	public InviteDialogListener(MissionsTabFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle args, int actionId) {
		if (actionId != 2) {
			return;
		}
		// Bundle.getInt gives 0 when userId is absent.
		int userId = args.getInt("userId");
		MissionsParentScreen controller = (MissionsParentScreen) this.owner.controller;
		ProfileAsyncService service = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new ParentResultCallback(controller, controller.callback));
		service.invite(userId);
		dialog.dismiss();
	}

}
