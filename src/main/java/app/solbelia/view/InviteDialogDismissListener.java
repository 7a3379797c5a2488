/*
 * Refreshes the invite view whenever the send-error dialog is dismissed or cancelled, which resets
 * the rules button text.
 */
package app.solbelia.view;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class InviteDialogDismissListener implements ButtonDialog.DismissListener {

    public final SolbeliaInviteView view;

    public InviteDialogDismissListener(SolbeliaInviteView view) {
        this.view = view;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        view.refreshContent();
    }
}
