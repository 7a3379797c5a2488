/*
 * Handles the buttons of an invitation dialog: for button 2 it reads userId from the dialog
 * arguments, sends an invite through ProfileAsyncService with a ForwardCallback built from the
 * view's SendSpiesAction and its callback, and then closes the dialog.
 */
package app.commandcenter.espionage;

import android.os.Bundle;

import app.spy.ForwardCallback;
import app.spy.SendSpiesAction;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

public class InviteDialogListener implements ButtonDialog.ButtonListener {
    public final SendSpiesView view;

    public InviteDialogListener(SendSpiesView view) {
        this.view = view;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle args, int which) {
        // Any other button value is ignored here, and the dialog stays open.
        if (which == 2) {
            int userId = args.getInt("userId");
            Class<ProfileAsyncService> serviceClass = ProfileAsyncService.class;
            SendSpiesAction sendSpiesAction = view.controller;
            AsyncServiceFactory.createAsyncService(serviceClass, new ForwardCallback(sendSpiesAction,
                    sendSpiesAction.callback)).invite(userId);
            dialog.dismiss();
        }
    }
}
