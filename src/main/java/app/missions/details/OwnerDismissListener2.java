package app.missions.details;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class OwnerDismissListener2 implements ButtonDialog.DismissListener {

    public final MissionsTabFragment owner;

    public OwnerDismissListener2(MissionsTabFragment owner) {
        this.owner = owner;
    }

    /**
     * Passes every dismissal of the dialog to the owning missions tab's onDialogClosed.
     */
    @Override
    public void onDismiss2(DialogInterface dialog) {
        owner.onDialogClosed();
    }

}
