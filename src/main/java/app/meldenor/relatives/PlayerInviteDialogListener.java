/*
 * Handles the buttons of the ranking player dialog opened from the family tree. Only button 2
 * acts: it sends an invite for the userId stored in the dialog's params through the profile
 * service, then dismisses the dialog. Any other id leaves the dialog open.
 */
package app.meldenor.relatives;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import l.a.a.a.r.a.i0.familytree.FamilyTreeForwarder;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class PlayerInviteDialogListener implements ButtonDialog.ButtonListener {

    public final FamilyTreeFragment fragment;

    public PlayerInviteDialogListener(FamilyTreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle params, int buttonResId) {
        if (buttonResId == 2) {
            // Bundle.getInt yields 0 if the dialog's params hold no "userId".
            int userId = params.getInt("userId");
            AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                    new FamilyTreeForwarder(fragment.controller, fragment.controller.callback)).
                    invite(userId);
            dialog.dismiss();
        }
    }
}
