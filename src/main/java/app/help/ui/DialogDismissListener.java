/*
 * Whenever the button dialog closes, whether by dismissal or by cancellation, this calls the
 * ticket fragment's enableRootView.
 */
package app.help.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DialogDismissListener implements ButtonDialog.DismissListener {

    public final ViewTicketFragment fragment;

    public DialogDismissListener(ViewTicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableRootView();
    }
}
