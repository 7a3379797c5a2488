/*
 * Handles button presses in the player dialog opened from the aggressor list. Only button 2 does
 * anything: it reads "userId" from the bundle, sends an invite to that user through the profile
 * service, and dismisses the dialog. Any other button leaves the dialog open.
 */
package app.commandcenter.aggressors2;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

import app.ui.dialog.ButtonDialog;
import commandcenter.aggressors.ReturnToParentCallback;

public class InviteResultListener implements ButtonDialog.ButtonListener {
    public final AggressorsFragment fragment;

    public InviteResultListener(AggressorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle bundle, int button) {
        if (button == 2) {
            // The bundle is the one the dialog passes back, and it is expected to carry the user
            // id under "userId".
            int userId = bundle.getInt("userId");
            AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new ReturnToParentCallback(this.fragment.controller, this.fragment.controller.callback)).invite(userId);
            dialog.dismiss();
        }
    }
}
