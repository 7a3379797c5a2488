/*
 * Dismiss listener that showErrorDialog attaches; dismissing or cancelling the error dialog
 * re-enables the fragment's layout and leaves the view open.
 */
package app.valdarix;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public final class ErrorDialogDismissListener implements ButtonDialog.DismissListener {
    public final ValdaRixFragment fragment;

    public ErrorDialogDismissListener(ValdaRixFragment valdaRixFragment) {
        this.fragment = valdaRixFragment;
    }

    @Override // app.ui.dialog.ButtonDialog.DismissListener
    public final void onDismissOrCancel(DialogInterface dialogInterface) {
        ValdaRixFragment valdaRixFragment = this.fragment;
        valdaRixFragment.enableLayout();
    }
}
