/*
 * Forwards the end of a trainings screen dialog to its owner, so dismissal and cancellation are
 * handled the same way.
 */
package app.barracks.disband;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public final class TrainingsDialogDismissListener implements ButtonDialog.DismissListener {
    public final BarracksTrainingsFragment owner;

    public TrainingsDialogDismissListener(BarracksTrainingsFragment barracksTrainingsFragment) {
        this.owner = barracksTrainingsFragment;
    }

    @Override // app.ui.dialog.ButtonDialog.DismissListener
    public final void onDismissOrCancel(DialogInterface dialogInterface) {
        BarracksTrainingsFragment barracksTrainingsFragment = this.owner;
        // Called for both dismiss and cancel, with the dialog interface unused.
        barracksTrainingsFragment.onDialogDismissed();
    }
}
