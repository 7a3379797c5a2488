/*
 * Handles the buttons of the ranking player dialog opened from the court. Only roleId 2 invites
 * the player whose id is under "userId", with the reply routed through the court's controller, and
 * then dismisses the dialog.
 */
package app.meldenor.relatives;

import android.os.Bundle;

import l.a.a.a.r.a.i0.familytree.FamilyTreeForwardingCallback;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class InviteCourtResultListener implements ButtonDialog.ButtonListener {
    public final CourtFragment fragment;

    public InviteCourtResultListener(CourtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle result, int roleId) {
        // Any other role id does nothing here, and the dialog is not dismissed.
        if (roleId == 2) {
            // Bundle.getInt yields 0 when userId is absent, and 0 is still sent as the invite
            // target.
            int id = result.getInt("userId");
            ProfileAsyncService profileAsyncService = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new FamilyTreeForwardingCallback(fragment.controller, fragment.controller.callback));
            profileAsyncService.invite(id);
            dialog.dismiss();
        }

    }

}
