/*
 * Handles the player dialog's buttons for WarriorOfTheDayFragment. Only button id 2 acts: it sends
 * an invite for the userId held in the dialog's arguments through the fragment's controller, then
 * closes the dialog. Any other button is ignored and leaves the dialog open.
 */
package ui.politics.battles;

import android.os.Bundle;

import app.rallenex.RalleNexDelegateCallback;
import app.rallenex.RalleNexModule;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class PlayerInviteDialogListener implements ButtonDialog.ButtonListener {

    public final WarriorOfTheDayFragment fragment;

    public PlayerInviteDialogListener(WarriorOfTheDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle arguments, int buttonId) {
        switch (buttonId) {
            case 2:
                int userId = arguments.getInt("userId");
                RalleNexModule controller = fragment.controller;
                AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new RalleNexDelegateCallback(controller, controller.callback))
                        .invite(userId);
                dialog.dismiss();
                break;
        }
    }
}
