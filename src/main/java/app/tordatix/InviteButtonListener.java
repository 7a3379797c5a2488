/*
 * A dialog button listener that, for button 2, sends an invite for the userId in the click params
 * through ProfileAsyncService and then dismisses the dialog.
 */
package app.tordatix;

import android.os.Bundle;

import app.tournament.callbacks.AllianceCallbackHolder;
import app.tournament.callbacks.HolderForwardCallback;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class InviteButtonListener implements ButtonDialog.ButtonListener {

	public final TordaTixFragment fragment;

	public InviteButtonListener(TordaTixFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle params, int buttonId) {

		// Other button ids get no action here. The result goes to the fragment's controller and
		// its callback through HolderForwardCallback, and a missing userId key gives 0 from
		// Bundle.getInt.
		if (buttonId == 2) {
			int userId = params.getInt("userId");
			AllianceCallbackHolder controller = fragment.controller;
			ProfileAsyncService service = AsyncServiceFactory.createAsyncService(
					ProfileAsyncService.class,
					new HolderForwardCallback(controller, controller.callback));
			service.invite(userId);

			dialog.dismiss();
		}
	}

}
