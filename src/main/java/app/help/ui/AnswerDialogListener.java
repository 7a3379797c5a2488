/*
 * Handles a press in the ticket answer dialog. For button id 111 it reads the typed answer from
 * the dialog arguments. A blank answer gets a warning toast; otherwise HelpAsyncService is asked
 * to post it, with a TicketCloseCallback built from the fragment's HelpTicketController receiving
 * the result. Any other button id does nothing here.
 */
package app.help.ui;

import android.os.Bundle;
import android.widget.Toast;

import net.drasato.pocketkingdom.R;

import app.ui.dialog.ButtonDialog;
import app.service.help.HelpTicketController;
import app.service.help.TicketCloseCallback;
import app.ui.toast.ToastUtils;

import org.pelrirel.android.v6.mvc.entity.help.ViewTicketEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;

public class AnswerDialogListener implements ButtonDialog.ButtonListener {

    public final ViewTicketFragment fragment;

    public AnswerDialogListener(ViewTicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle arguments, int buttonId) {
        if (buttonId == 111) {
            ViewTicketEntity.TicketData data = ((ViewTicketEntity) fragment.model).getTicketData();

            String message = arguments.getString("answer_message");
            // A message of only whitespace, such as "   ", trims to empty and is rejected the same
            // way as a missing one.
            if (message == null || message.trim().isEmpty()) {
                ToastUtils.showToastResource(fragment.getActivity(), R.string.help_cant_create_answer, Toast.LENGTH_LONG);
            } else {
                HelpTicketController controller = (HelpTicketController) fragment.controller;
                String subject = data.getSubject();
                // The ticket id is held as a string, so parseInt throws NumberFormatException on a
                // non-numeric id before any request is made.
                int id = Integer.parseInt(data.getTicketId());
                boolean isCmTicket = fragment.isCmTicket;
                new Bundle().putBoolean("is_cm_ticket", true);
                AsyncServiceFactory.createAsyncService(HelpAsyncService.class,
                        new TicketCloseCallback(controller, controller.callback)).createAnswer(subject, message, id, isCmTicket);
            }
        }
    }
}
