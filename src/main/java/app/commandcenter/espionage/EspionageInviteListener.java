/*
 * Handles button clicks in an espionage dialog. Only button index 2 does anything: it reads
 * "userId" from the bundle and sends a profile invite through the view's controller, whose
 * callback gets the result.
 */
package app.commandcenter.espionage;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import app.spy.SimpleForwardCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.EspionageView;

public class EspionageInviteListener implements ButtonDialog.ButtonListener {
    public final EspionageView view;

    public EspionageInviteListener(EspionageView v) {
        view = v;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle b, int which) {
        if (which == 2) {
            // A missing "userId" key reads as 0. The dialog is dismissed as soon as the request is
            // issued, not when it completes.
            int userId = b.getInt("userId");
            AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                    new SimpleForwardCallback(view.controller, view.controller.callback)).invite(userId);
            dialog.dismiss();
        }
    }
}
