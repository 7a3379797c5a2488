/*
 * Dismiss listener that re-enables the owning fragment's layout when its dialog is dismissed or
 * cancelled, leaving the screen open. showError attaches it to inventory and purchase error
 * dialogs.
 */
package app.premium.offer;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;

public final class ExitDialogListener implements ButtonDialog.DismissListener {

    public final DeferredDiamondsFragment owner;

    public ExitDialogListener(DeferredDiamondsFragment owner) {
        this.owner = owner;
    }

    @Override // app.ui.dialog.ButtonDialog.DismissListener
    public final void onDismissOrCancel(DialogInterface dialogInterface) {
        AbstractView abstractView = this.owner;
        Intrinsics.checkNotNullParameter(abstractView, "this$0");
        abstractView.enableLayout();
    }
}
