/*
 * Button listener for the attack confirmation dialog: one button runs the attack for the stored
 * general index through AttackStep2View, the other closes the dialog.
 */
package app.attack.ui;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public class ConfirmDialogListener implements ButtonDialog.ButtonListener {
    public final AttackStep2View presenter;
    public final int generalIndex;

    public ConfirmDialogListener(AttackStep2View presenter, int generalIndex) {
        this.presenter = presenter;
        this.generalIndex = generalIndex;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle bundle, int buttonId) {
        switch (buttonId) {
            // Id 111 starts the attack; the dialog is not dismissed on this path.
            case 111:
                AttackStep2View.performAttack(presenter, generalIndex);
                break;
            // Id 112 only closes the dialog; any other id is ignored.
            case 112:
                dialog.dismiss();
                break;
            default:
                break;

        }
    }
}
