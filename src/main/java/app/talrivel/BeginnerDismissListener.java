/*
 * Forwards a button dialog's dismiss or cancel event to the result view it was built with, by
 * calling that view's onDialogDismissed.
 */
package app.talrivel;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class BeginnerDismissListener implements ButtonDialog.DismissListener {

    public final RalleNexResultView reportView;

    public BeginnerDismissListener(RalleNexResultView resultView) {
        this.reportView = resultView;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialogInterface) {
        this.reportView.onDialogDismissed();
    }
}
