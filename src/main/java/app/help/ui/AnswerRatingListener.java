/*
 * Handles a button press on the answer rating dialog that ViewTicketFragment opens. It reacts only
 * to button code 111. It gathers the fragment's ticketId and isCmTicket, the rating from the
 * dialog data and the ticket id parsed from the loaded ViewTicketEntity. These are passed to
 * HelpAsyncService.rateAnswer, with a TicketDeleteCallback bound to the fragment's controller and
 * its callback.
 */
package app.help.ui;

import android.os.Bundle;

import java.util.Objects;

import app.service.help.HelpTicketController;
import app.service.help.TicketDeleteCallback;
import app.ui.dialog.ButtonDialog;
import org.pelrirel.android.v6.mvc.entity.help.ViewTicketEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;

public class AnswerRatingListener implements ButtonDialog.ButtonListener {
    public final ViewTicketFragment fragment;

    public AnswerRatingListener(ViewTicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle data, int button) {
        // Every other button code is ignored here; the root view is re-enabled by the
        // RateDismissListener attached to the same dialog.
        if (button == 111) {
            ViewTicketEntity.TicketData ticketData = ((ViewTicketEntity) fragment.model).getTicketData();
            HelpTicketController controller = (HelpTicketController) fragment.controller;
            int ticketId = fragment.ticketId;
            int rating = data.getInt("answer_rating");
            // The model holds the ticket id as a String; Integer.parseInt throws
            // NumberFormatException if it is not numeric.
            int parsedTicketId = Integer.parseInt(ticketData.getTicketId());
            boolean isCmTicket = fragment.isCmTicket;
            // Fails fast with a NullPointerException if the fragment has no controller, before any
            // request is built.
            Objects.requireNonNull(controller);
            // built but never used
            new Bundle().putBoolean("is_cm_ticket", false);
            AsyncServiceFactory.createAsyncService(HelpAsyncService.class,
                    new TicketDeleteCallback(controller, controller.callback)).rateAnswer(ticketId, rating, parsedTicketId, isCmTicket);
        }
    }
}
