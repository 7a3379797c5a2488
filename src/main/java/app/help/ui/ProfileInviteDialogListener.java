/*
 * For button id 2, sends an invite for the user id found in the dialog arguments through
 * ProfileAsyncService, reporting to a TicketSendCallback built from the fragment's controller, and
 * then closes the dialog.
 */
package app.help.ui;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import app.service.help.HelpTicketController;
import app.service.help.TicketSendCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class ProfileInviteDialogListener implements ButtonDialog.ButtonListener {

    public final ViewTicketFragment fragment;

    public ProfileInviteDialogListener(ViewTicketFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle arguments, int buttonId) {
        if (buttonId == 2) {
            // Bundle.getInt returns 0 when the "userId" key is absent, so a missing id is sent as
            // 0.
            int id = arguments.getInt("userId");
            HelpTicketController controller = (HelpTicketController) fragment.controller;
            ProfileAsyncService service = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                    new TicketSendCallback(controller, controller.callback));
            service.invite(id);
            // The dialog is closed right after the invite call; for other button ids this listener
            // leaves the dialog open.
            dialog.dismiss();
        }
    }
}
