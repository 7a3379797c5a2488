package app.barracks.disband;

import android.os.Bundle;

import app.barracks.BarracksDisbandController;
import app.ui.dialog.ButtonDialog;

/**
 * Captures group, unit type and amount when the dialog is built, so the disband uses those values
 * rather than the fragment's later state.
 */
public final class DisbandDialogListener implements ButtonDialog.ButtonListener {
    public final DisbandFragment fragment;
    public final int groupIndex;
    public final String unitType;
    public final int amount;

    public DisbandDialogListener(DisbandFragment disbandFragment, int i, String str, int i2) {
        this.fragment = disbandFragment;
        this.groupIndex = i;
        this.unitType = str;
        this.amount = i2;
    }

    @Override
    public final void onButtonClick(ButtonDialog buttonDialog, Bundle bundle, int i) {
        DisbandFragment disbandFragment = this.fragment;
        int i2 = this.groupIndex;
        String str = this.unitType;
        int i3 = this.amount;
        // Only the button with id 111 triggers the disband.
        if (i != 111) {
            return;
        }
        // Without a controller the click does nothing. The fragment's params select the async
        // service.
        BarracksDisbandController barracksDisbandController = (BarracksDisbandController) disbandFragment.controller;
        if (barracksDisbandController != null) {
            Bundle bundle2 = disbandFragment.params;
            barracksDisbandController.getDisbandService(bundle2).disband(i2, str, i3);
        }
    }
}
