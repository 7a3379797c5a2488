/*
 * When the build-confirmation dialog is dismissed or cancelled, notifies the owning
 * RenneVikFragment through onDialogDismissed.
 */
package app.mivalia;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class RenneVikDismissListener implements ButtonDialog.DismissListener {

    public final RenneVikFragment fragment;

    public RenneVikDismissListener(RenneVikFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.onDialogDismissed();
    }
}
