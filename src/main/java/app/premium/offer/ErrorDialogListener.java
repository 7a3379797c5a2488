/*
 * Dismiss listener that closes the owning fragment's view when its dialog is dismissed or
 * cancelled. SetupListener attaches it to the billing-not-available dialog, so the offer screen
 * closes when billing setup fails.
 */
package app.premium.offer;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;

public final class ErrorDialogListener implements ButtonDialog.DismissListener {

    public final DeferredDiamondsFragment owner;

    public ErrorDialogListener(DeferredDiamondsFragment owner) {
        this.owner = owner;
    }

    @Override // app.ui.dialog.ButtonDialog.DismissListener
    public final void onDismissOrCancel(DialogInterface dialogInterface) {
        AbstractView abstractView = this.owner;
        Intrinsics.checkNotNullParameter(abstractView, "this$0");
        abstractView.closeCurrentView();
    }
}
