/*
 * Dismiss handler for the loan period picker that undoes the disabling BankLoansTabFragment
 * applied in onClick before opening it.
 */
package app.bank.deposits.view;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;
import kotlin.jvm.internal.Intrinsics;

public final class PeriodDialogDismissListener implements ButtonDialog.DismissListener {

    public final LoanPickerDialog dialog;

    public final BankLoansTabFragment owner;

    public PeriodDialogDismissListener(LoanPickerDialog dialog, BankLoansTabFragment owner) {
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override // app.ui.dialog.ButtonDialog.DismissListener
    public final void onDismissOrCancel(DialogInterface dialogInterface) {
        ButtonDialog dialog = this.dialog;
        BankLoansTabFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Clearing the dialog's dismiss listeners, this one included, keeps the re-enable from
        // running a second time for the same dialog.
        dialog.dismissListeners.clear();
        owner.enableRootView();
        owner.enableLayout();
    }
}
