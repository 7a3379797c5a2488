/*
 * Applies a picker dialog's choice to the quotas tab. It reads the PickerDialogValue stored under
 * "result", sets the tab's selectedIndex, refreshes the selected player and then dismisses the
 * dialog.
 */
package alliance.treasury.quotas;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;

public class PickerResultListener implements ButtonDialog.ButtonListener {
    public final AllianceTreasuryQuotasTab owner;

    public PickerResultListener(AllianceTreasuryQuotasTab owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle arguments, int which) {
        owner.selectedIndex = ((PickerDialogValue) arguments.getParcelable("result")).value;
        owner.updateSelectedPlayer();
        dialog.dismiss();
    }
}
