/*
 * Handles the timed-withdrawal confirmation dialog. drawDiamonds runs only for the confirming
 * button, and the dialog is dismissed in every case, after any withdrawal request has been sent.
 */
package alliance.treasury.quotas;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public class WithdrawConfirmListener implements ButtonDialog.ButtonListener {
    public final TreasuryActionsFragment fragment;

    public WithdrawConfirmListener(TreasuryActionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle arguments, int which) {
        // only button 111 goes on with the withdrawal
        if (which == 111) {
            TreasuryActionsFragment.drawDiamonds(fragment);
        }
        dialog.dismiss();
    }
}
