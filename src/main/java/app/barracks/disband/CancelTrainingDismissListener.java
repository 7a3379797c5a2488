/*
 * Forwards any dismissal or cancel of its dialog to the owning trainings fragment's
 * onDialogDismissed, whichever dialog fired it.
 */
package app.barracks.disband;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public final class CancelTrainingDismissListener implements ButtonDialog.DismissListener {
    public final BarracksTrainingsFragment owner;

    public CancelTrainingDismissListener(BarracksTrainingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissOrCancel(DialogInterface dialog) {
        owner.onDialogDismissed();
    }
}
