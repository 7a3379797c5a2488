/*
 * Handles buttons of the mass-espionage player dialog. Only button index 2 acts: it sends a
 * profile invite for the bundle's "userId" through the fragment's controller and closes the
 * dialog.
 */
package app.commandcenter.espionage;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import app.spy.PlayerForwardCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class PlayerInviteListener implements ButtonDialog.ButtonListener {

    public final MassEspionagePlayerFragment fragment;

    public PlayerInviteListener(MassEspionagePlayerFragment f) {
        fragment = f;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle b, int which) {
        if (which == 2) {
            // Other indices leave the dialog open. A missing "userId" key reads as 0.
            int userId = b.getInt("userId");
            AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                    new PlayerForwardCallback(fragment.controller, fragment.controller.callback)).invite(userId);
            dialog.dismiss();
        }
    }
}
