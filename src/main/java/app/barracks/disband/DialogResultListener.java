/*
 * Reacts to a button in the trainings screen's dialogs by asking the owner's controller to load
 * the buy-diamonds screen.
 */
package app.barracks.disband;

import android.os.Bundle;

import app.barracks.BarracksTrainingsController;
import app.ui.dialog.ButtonDialog;

public final class DialogResultListener implements ButtonDialog.ButtonListener {
    public final BarracksTrainingsFragment owner;

    public DialogResultListener(BarracksTrainingsFragment barracksTrainingsFragment) {
        this.owner = barracksTrainingsFragment;
    }

    @Override // app.ui.dialog.ButtonDialog.ButtonListener
    public final void onButtonClick(ButtonDialog buttonDialog, Bundle bundle, int buttonId) {
        BarracksTrainingsFragment barracksTrainingsFragment = this.owner;
        // Only button id 111 acts; other buttons, and a missing controller, do nothing.
        if (buttonId == 111) {
            BarracksTrainingsController barracksTrainingsController = barracksTrainingsFragment.controller;
            if (barracksTrainingsController != null) {
                barracksTrainingsController.loadBuyDiamonds();
            }
        }
    }
}
