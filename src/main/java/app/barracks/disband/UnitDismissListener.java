/*
 * Calls onDialogDismissed on the owning upgrade-unit fragment whenever the dialog it is attached
 * to is dismissed or cancelled.
 */
package app.barracks.disband;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public final class UnitDismissListener implements ButtonDialog.DismissListener {
    public final BarracksUpgradeUnitFragment owner;

    public UnitDismissListener(BarracksUpgradeUnitFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissOrCancel(DialogInterface dialog) {
        owner.onDialogDismissed();
    }
}
