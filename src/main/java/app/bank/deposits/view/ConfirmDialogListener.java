/*
 * Dismiss handler for a deposits-tab confirmation dialog, built with whether the dialog was
 * confirmed and the owning BankDepositsTabView.
 */
package app.bank.deposits.view;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogListener implements ButtonDialog.DismissListener {

    public final boolean confirm;

    public final BankDepositsTabView owner;

    public ConfirmDialogListener(boolean confirmed, BankDepositsTabView owner) {
        this.confirm = confirmed;
        this.owner = owner;
    }

    @Override // app.ui.dialog.ButtonDialog.DismissListener
    public final void onDismissOrCancel(DialogInterface dialogInterface) {
        BankDepositsTabView.TimerListener timerListener;
        boolean confirmed = this.confirm;
        BankDepositsTabView owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // A confirmed dismiss with a timer listener fires onTimerTick(0) instead of re-enabling
        // the root view; an unconfirmed dismiss, or a confirmed one with no timer listener,
        // re-enables the root view.
        if (!confirmed || (timerListener = owner.timerListener) == null) {
            owner.enableRootView();
        } else {
            timerListener.onTimerTick(0);
        }
    }
}
