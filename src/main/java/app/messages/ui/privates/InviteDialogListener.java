/*
 * Handles the conversation view's invite dialog. Only button index 2 acts: it reads userId from
 * the dialog's params and calls ProfileAsyncService.invite through a ReportForwarder bound to the
 * owner's controller.
 */
package app.messages.ui.privates;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import app.ui.controller.messages.MessagesController;
import app.ui.controller.messages.ReportForwarder;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

/** Sends an invitation to the player when the dialog's second button is pressed. */
public class InviteDialogListener implements ButtonDialog.ButtonListener {

    public final PrivateConversationFragment owner;

    public InviteDialogListener(PrivateConversationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle params, int buttonIndex) {
        switch (buttonIndex) {
            case 2:
                // If userId is absent, Bundle.getInt returns 0, and that 0 is sent as the player
                // id.
                int playerId = params.getInt("userId");
                AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                        new ReportForwarder((MessagesController)owner.controller, ((MessagesController)owner.controller).callback)).invite(playerId);
                // Only the acting button dismisses; other indexes leave the dialog open.
                dialog.dismiss();
                break;
        }
    }
}
