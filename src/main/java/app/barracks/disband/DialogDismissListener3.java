package app.barracks.disband;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public final class DialogDismissListener3 implements ButtonDialog.DismissListener {
    public final BarracksTrainingsFragment owner;

    public DialogDismissListener3(BarracksTrainingsFragment owner) {
        this.owner = owner;
    }

    /**
     * Restores the trainings screen state when the dialog is dismissed.
     */
    @Override
    public final void onDismiss2(DialogInterface dialog) {
        owner.onDialogDismissed();
    }
}
