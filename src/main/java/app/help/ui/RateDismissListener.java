/*
 * Re-enables the ViewTicketFragment root view when the answer rating dialog is dismissed or
 * cancelled, undoing the disableRootView call made before the dialog opened.
 */
package app.help.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class RateDismissListener implements ButtonDialog.DismissListener {
    public final ViewTicketFragment fragment;

    public RateDismissListener(ViewTicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialogInterface) {
        fragment.enableRootView();
    }
}
