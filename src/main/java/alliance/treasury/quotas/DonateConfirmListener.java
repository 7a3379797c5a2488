/*
 * Handles a button press on the timed-donation confirmation dialog. The chosen button decides
 * whether donateDiamonds runs, and the dialog is dismissed whichever button was pressed.
 */
package alliance.treasury.quotas;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public class DonateConfirmListener implements ButtonDialog.ButtonListener {
    public final TreasuryActionsFragment fragment;

    public DonateConfirmListener(TreasuryActionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle arguments, int which) {
        // only button 111 goes on with the donation
        if (which == 111) {
            TreasuryActionsFragment.donateDiamonds(fragment);
        }
        dialog.dismiss();
    }
}
