/*
 * Forwards both dismissal and cancellation of a dialog to GoldTransferFragment.onDialogDismissed,
 * so the fragment reacts however the dialog closes.
 */
package app.caldenor.view;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class GoldTransferDismissListener implements ButtonDialog.DismissListener {

    public final GoldTransferFragment fragment;

    public GoldTransferDismissListener(GoldTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialogInterface) {
        fragment.onDialogDismissed();
    }
}
