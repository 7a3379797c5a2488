/*
 * The positive-button handler for AttackConfirmationDialog plays the dialog's click sound, runs
 * positiveListener if one is set, and then dismisses the dialog.
 */
package app.attack.ui;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

    private final AttackConfirmationDialog dialog;

    ConfirmClickListener(AttackConfirmationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.soundFx.playSound();

        if (dialog.positiveListener != null) dialog.positiveListener.onClick(v);
        dialog.dismiss();
    }
}
