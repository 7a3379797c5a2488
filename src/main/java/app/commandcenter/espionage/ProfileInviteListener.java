/*
 * Handles the buttons of the invite dialog on the espionage tab. Button id 2 sends an invite for
 * the "userId" int in the dialog's arguments and then dismisses the dialog. Any other button does
 * nothing here.
 */
package app.commandcenter.espionage;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import app.spy.EspionageController;
import app.spy.SpyForwardCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class ProfileInviteListener implements ButtonDialog.ButtonListener {
    public final EspionageAllTabFragment fragment;

    public ProfileInviteListener(EspionageAllTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle args, int buttonId) {
        if (buttonId == 2) {
            // Bundle.getInt returns 0 when the "userId" key is missing.
            int userId = args.getInt("userId");
            EspionageController controller = (EspionageController) fragment.controller;
            // The fragment's controller must be an EspionageController. The invite response is
            // handled by a SpyForwardCallback on it.
            AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                    new SpyForwardCallback(
                            controller,
                            controller.callback)).invite(userId);
            dialog.dismiss();
        }
    }
}
