/*
 * Forwards the player dialog's dismissal or cancellation to the fragment's onDialogDismissed, so
 * both ways of closing the dialog reach the fragment.
 */
package app.commandcenter.aggressors2;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class PlayerDialogDismissListener implements ButtonDialog.DismissListener {
    public final AggressorsFragment fragment;

    public PlayerDialogDismissListener(AggressorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        this.fragment.onDialogDismissed();
    }
}
