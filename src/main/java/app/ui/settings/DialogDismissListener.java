/*
 * Dismiss listener for the hours picker that clears the council fragment's loading state whenever
 * the dialog is dismissed or cancelled.
 */
package app.ui.settings;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DialogDismissListener implements ButtonDialog.DismissListener {
    public final CouncilOfPrincipalsFragment fragment;

    public DialogDismissListener(CouncilOfPrincipalsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.hideLoading();
    }

}
