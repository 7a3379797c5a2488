/*
 * Handles the player dialog's buttons. Button 2 sends an invite to the userId in the result
 * bundle, with a RelativesForwarder callback, and then closes the dialog. Other buttons do nothing
 * and leave the dialog open, and the result must be non-null for button 2.
 */
package app.meldenor.relatives;

import android.os.Bundle;

import l.a.a.a.r.a.i0.familytree.RelativesForwarder;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class InviteResultListener implements ButtonDialog.ButtonListener{

	public final RelativesFragment fragment;

	public InviteResultListener(RelativesFragment fragment){
		this.fragment = fragment;

	}
	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle result, int buttonId) {
		if(buttonId == 2) {

			int userId = result.getInt("userId");

			ProfileAsyncService service = AsyncServiceFactory
					.createAsyncService(ProfileAsyncService.class, new RelativesForwarder(fragment.controller, fragment.controller.callback));
			service.invite(userId);
			dialog.dismiss();
		}

	}
}
