/*
 * When a hint dialog is dismissed or cancelled, removes the tutorial arrows shown by the owning
 * step handler.
 */
package app.tutorial.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class HintDialogListener implements ButtonDialog.DismissListener {

    public final BaseTutorialStepHandler owner;

    public HintDialogListener(BaseTutorialStepHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        owner.dismissArrows();
    }
}
