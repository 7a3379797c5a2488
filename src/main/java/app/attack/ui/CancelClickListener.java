/*
 * The negative-button handler for AttackConfirmationDialog plays the dialog's click sound, runs
 * negativeListener if one is set, and then dismisses the dialog.
 */
package app.attack.ui;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    private final AttackConfirmationDialog dialog;

    CancelClickListener(AttackConfirmationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.soundFx.playSound();

        if (dialog.negativeListener != null) dialog.negativeListener.onClick(v);
        dialog.dismiss();
    }
}
