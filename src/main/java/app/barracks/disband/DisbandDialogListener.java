/*
 * Carries one disband request (group index, unit type and amount) from the confirmation dialog to
 * the service. When button 111 is clicked, it takes the owning fragment's
 * BarracksDisbandController, builds a disband service from the fragment's params and calls disband
 * with the stored values.
 */
package app.barracks.disband;

import android.os.Bundle;

import app.barracks.BarracksDisbandController;
import app.ui.dialog.ButtonDialog;

public final class DisbandDialogListener implements ButtonDialog.ButtonListener {
    public final DisbandFragment fragment;
    public final int groupIndex;
    public final String unitType;
    public final int amount;

    /**
     * The values are fixed when the dialog is built, so the request uses what was chosen at that
     * moment.
     */
    public DisbandDialogListener(DisbandFragment disbandFragment, int group, String type, int count) {
        this.fragment = disbandFragment;
        this.groupIndex = group;
        this.unitType = type;
        this.amount = count;
    }

    @Override
    public final void onButtonClick(ButtonDialog buttonDialog, Bundle bundle, int buttonId) {
        DisbandFragment disbandFragment = this.fragment;
        int disbandGroup = this.groupIndex;
        String disbandType = this.unitType;
        int disbandAmount = this.amount;
        // Only the button with id 111 triggers the disband.
        if (buttonId != 111) {
            return;
        }
        // Controller and params are read at click time; without a controller the click does
        // nothing.
        BarracksDisbandController barracksDisbandController = (BarracksDisbandController) disbandFragment.controller;
        if (barracksDisbandController != null) {
            Bundle fragmentParams = disbandFragment.params;
            barracksDisbandController.getDisbandService(fragmentParams).disband(disbandGroup, disbandType, disbandAmount);
        }
    }
}
