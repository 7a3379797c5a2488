/*
 * Re-enables the TicketFormFragment root view when the ticket type picker dialog it is attached to
 * is dismissed or cancelled.
 */
package app.help.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class TicketFormDismissListener implements ButtonDialog.DismissListener {
    public final TicketFormFragment fragment;

    public TicketFormDismissListener(TicketFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialogInterface) {
        fragment.enableRootView();
    }
}
