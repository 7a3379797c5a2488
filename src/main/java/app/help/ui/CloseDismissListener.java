/*
 * Re-enables the ViewTicketFragment root view whenever the player profile dialog it is attached to
 * is dismissed or cancelled.
 */
package app.help.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class CloseDismissListener implements ButtonDialog.DismissListener {
    public final ViewTicketFragment fragment;

    public CloseDismissListener(ViewTicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialogInterface) {
        fragment.enableRootView();
    }
}
