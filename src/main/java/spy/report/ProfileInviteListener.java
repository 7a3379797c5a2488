/*
 * Handles a button press in a dialog opened from a ZennoVoView. On the button at index 2 it reads
 * the user id from the dialog arguments and sends an invite for that id through a
 * ProfileAsyncService built with a PlainMissionCallback around the view's controller and its
 * callback, then closes the dialog.
 */
package spy.report;

import android.os.Bundle;

import app.spy.mission.PlainMissionCallback;
import app.spy.mission.SimulatorLauncher;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.ZennoVoView;

public class ProfileInviteListener implements ButtonDialog
        .ButtonListener {

    public final ZennoVoView reportView;

    public ProfileInviteListener(ZennoVoView reportView) {
        this.reportView = reportView;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle arguments, int buttonIndex) {
        // Any other button index does nothing here, so the dialog stays open.
        if (buttonIndex == 2) {
            // Bundle.getInt returns 0 when the key is absent, so a missing id is sent as 0.
            int userId = arguments.getInt("userId");
            SimulatorLauncher controller = reportView.controller;
            ProfileAsyncService service = AsyncServiceFactory
                    .createAsyncService(ProfileAsyncService.class,
                            new PlainMissionCallback(controller, controller.callback));
            service.invite(userId);
            dialog.dismiss();
        }
    }
}
