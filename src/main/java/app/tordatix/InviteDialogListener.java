/*
 * Handles button presses on the ranking player dialog: for button id 2 it reads "userId" from the
 * result bundle, sends an invite through the profile async service with replies forwarded to the
 * ranking fragment's controller, then dismisses the dialog.
 */
package app.tordatix;

import android.os.Bundle;

import app.tournament.callbacks.HolderForwardCallback;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class InviteDialogListener implements ButtonDialog.ButtonListener {

	public final TordaTixRankingFragment fragment;

	public InviteDialogListener(TordaTixRankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle resultBundle, int buttonId) {
		// Other button ids are ignored here and leave the dialog open.
		if (buttonId == 2) {
			int userId = resultBundle.getInt("userId");

			ProfileAsyncService service = AsyncServiceFactory.createAsyncService(
					ProfileAsyncService.class, new HolderForwardCallback(fragment.controller, fragment.controller.callback));

			service.invite(userId);
			dialog.dismiss();
		}
	}
}
