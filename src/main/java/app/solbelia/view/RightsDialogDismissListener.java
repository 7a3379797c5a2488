/*
 * Calls refreshContent on the invite view when its rights dialog is dismissed or cancelled; that
 * refresh resets only the rules button text, not the rights field.
 */
package app.solbelia.view;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

/**
 * Listener for solbelia rights dialog.
 */
public class RightsDialogDismissListener implements ButtonDialog.DismissListener {

    public final SolbeliaInviteView view;

    public RightsDialogDismissListener(SolbeliaInviteView view) {
        this.view = view;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        view.refreshContent();
    }
}
