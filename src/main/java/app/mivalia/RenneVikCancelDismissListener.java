/*
 * When the cancel-queue dialog is dismissed or cancelled, notifies the owning RenneVikFragment
 * through onDialogDismissed.
 */
package app.mivalia;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class RenneVikCancelDismissListener implements ButtonDialog.DismissListener {

    public final RenneVikFragment fragment;

    public RenneVikCancelDismissListener(RenneVikFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.onDialogDismissed();
    }
}
