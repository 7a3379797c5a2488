/*
 * Handles the cancel-training confirmation dialog: on button id 111 it asks the trainings service
 * to cancel the captured training item under the fragment's currently selected unit type.
 */
package app.barracks.disband;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.entity.barracks.TrainingsItem;

import app.barracks.BarracksTrainingsController;
import app.ui.dialog.ButtonDialog;

public final class CancelTrainingListener implements ButtonDialog.ButtonListener {
    public final BarracksTrainingsFragment owner;
    public final TrainingsItem item;

    public CancelTrainingListener(BarracksTrainingsFragment owner, TrainingsItem trainingsItem) {
        this.owner = owner;
        this.item = trainingsItem;
    }

    @Override
    public final void onButtonClick(ButtonDialog dialog, Bundle bundle, int buttonId) {
        BarracksTrainingsFragment owner = this.owner;
        TrainingsItem item = this.item;
        // Any other button id falls through and does nothing.
        if (buttonId == 111) {
            int position = item.getId();
            BarracksTrainingsController controller = owner.controller;
            // Without a controller the cancel request is dropped with no feedback.
            if (controller != null) {
                String typeString = owner.getSelectedUnitType();
                controller.getTrainingsService().cancelTraining(position, typeString);
            }
        }
    }
}
