/*
 * Forwards any dismissal or cancel of the attached dialog to the given BuildScreen's
 * onDialogClosed handling.
 */
package app.build.screen;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DialogDismissListener implements ButtonDialog.DismissListener {
    public final BuildScreen fragment;

    public DialogDismissListener(BuildScreen fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.onDialogClosed();
    }
}
