/*
 * Re-enables the invitation fragment's root view whenever the confirmation dialog is dismissed or
 * cancelled.
 */
package app.alliance.diplomacy2;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class ConfirmationDialogDismissListener implements ButtonDialog.DismissListener {
    public final AllianceDiplomacyInvitationsFragment fragment;

    public ConfirmationDialogDismissListener(AllianceDiplomacyInvitationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableRootView();
    }
}
