/*
 * Handles a training item's action button. It finishes the training instantly when that is allowed
 * and affordable, or otherwise mobilizes it when allowed. Each request goes through the trainings
 * service with the selected unit type.
 */
package app.barracks.disband;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.barracks.TrainingsItem;

import app.barracks.BarracksTrainingsController;

public final class TrainingActionListener implements View.OnClickListener {
    public final BarracksTrainingsFragment owner;
    public final TrainingsItem item;

    public TrainingActionListener(BarracksTrainingsFragment owner, TrainingsItem trainingsItem) {
        this.owner = owner;
        this.item = trainingsItem;
    }

    @Override
    public final void onClick(View v) {
        BarracksTrainingsFragment owner = this.owner;
        TrainingsItem item = this.item;
        boolean canInstantTrain = item.getCanInstantTrain();
        boolean canMobilize = item.getCanMobilize();
        int id = item.getId();
        int instantCost = item.getInstantCost();
        // Instant training takes priority; mobilize is tried only when instant training is not
        // allowed, not when diamonds are short.
        if (canInstantTrain) {
            // Equal diamonds suffice, e.g. 50 available for a cost of 50; with 49 the
            // not-enough-diamonds dialog shows the cost instead.
            if (owner.availableDiamonds >= instantCost) {
                BarracksTrainingsController controller = owner.controller;
                if (controller != null) {
                    String typeString = owner.getSelectedUnitType();
                    controller.getTrainingsService().instant(id, typeString);
                }
            } else {
                owner.showNotEnoughDiamondsDialog(instantCost);
            }
        } else if (canMobilize) {
            BarracksTrainingsController controller = owner.controller;
            if (controller != null) {
                String unitType = owner.getSelectedUnitType();
                controller.getTrainingsService().mobilize(id, unitType);
            }
        }
    }
}
