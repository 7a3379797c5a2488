/*
 * On button id 111, calls upgradeUnits on the owning upgrade-unit fragment with the index captured
 * at construction; any other button does nothing.
 */
package app.barracks.disband;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public final class DisbandUnitListener implements ButtonDialog.ButtonListener {
    public final BarracksUpgradeUnitFragment owner;
    public final int index;

    public DisbandUnitListener(BarracksUpgradeUnitFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onButtonClick(ButtonDialog dialog, Bundle bundle, int buttonId) {
        BarracksUpgradeUnitFragment owner = this.owner;
        int index = this.index;
        if (buttonId == 111) {
            owner.upgradeUnits(index);
        }
    }
}
