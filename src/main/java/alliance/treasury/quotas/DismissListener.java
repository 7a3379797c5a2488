/*
 * Forwards a dialog's dismissal or cancellation to the quotas tab's onDialogDismissed, so both
 * ways of closing reach one method.
 */
package alliance.treasury.quotas;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DismissListener implements ButtonDialog.DismissListener {
    public final AllianceTreasuryQuotasTab owner;

    public DismissListener(AllianceTreasuryQuotasTab owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        owner.onDialogDismissed();
    }
}
