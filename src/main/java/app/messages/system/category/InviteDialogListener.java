/*
 * Handles clicks on a button dialog for a BabysitInvitationBaseFragment. Only button 2 acts: it
 * reads userId from the dialog's params, where Bundle.getInt gives 0 for a missing key. It then
 * sends an invite through the profile service, using a callback tied to the fragment's presenter,
 * and dismisses the dialog. Any other button does nothing and leaves the dialog open.
 */
package app.messages.system.category;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

import app.presenter.handlers.ParentForwardCallbackD;
import app.presenter.handlers.ProfileOwner;
import app.ui.dialog.ButtonDialog;

public class InviteDialogListener implements ButtonDialog.ButtonListener {

    public final BabysitInvitationBaseFragment fragment;

    public InviteDialogListener(BabysitInvitationBaseFragment babysitInvitationBaseFragment) {
        fragment = babysitInvitationBaseFragment;
    }

    @Override
    public void onButtonClick(ButtonDialog buttonDialog, Bundle dialogParams, int whichButton) {
        if (whichButton == 2) {
            int userId = dialogParams.getInt("userId");
            ProfileOwner presenter = (ProfileOwner) fragment.controller;
            ProfileAsyncService asyncService = AsyncServiceFactory.createAsyncService(
                    ProfileAsyncService.class, new ParentForwardCallbackD(presenter, presenter.callback));
            asyncService.invite(userId);
            buttonDialog.dismiss();
        }
    }

}
