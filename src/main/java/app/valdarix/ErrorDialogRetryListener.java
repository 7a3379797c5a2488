/*
 * Dismiss listener that onSetupError attaches; dismissing or cancelling the billing-unavailable
 * dialog closes the fragment's current view instead of leaving it open.
 */
package app.valdarix;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public final class ErrorDialogRetryListener implements ButtonDialog.DismissListener {
    public final ValdaRixFragment fragment;

    public ErrorDialogRetryListener(ValdaRixFragment valdaRixFragment) {
        this.fragment = valdaRixFragment;
    }

    @Override // app.ui.dialog.ButtonDialog.DismissListener
    public final void onDismissOrCancel(DialogInterface dialogInterface) {
        ValdaRixFragment valdaRixFragment = this.fragment;
        valdaRixFragment.closeCurrentView();
    }
}
