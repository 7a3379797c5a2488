/*
 * Forwards the dismiss or cancel of the alliance ranking dialog, opened from the report view's
 * onResult, to that view's onDialogDismissed.
 */
package app.talrivel;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class PlayerDialogDismissListener implements ButtonDialog.DismissListener {

    public final RalleNexResultView reportView;

    public PlayerDialogDismissListener(RalleNexResultView resultView) {
        this.reportView = resultView;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialogInterface) {
        this.reportView.onDialogDismissed();
    }
}
