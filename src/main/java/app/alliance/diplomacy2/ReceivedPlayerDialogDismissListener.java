/*
 * Re-enables the invitation fragment's root view when the alliance ranking dialog opened from that
 * tab is dismissed or cancelled.
 */
package app.alliance.diplomacy2;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class ReceivedPlayerDialogDismissListener implements ButtonDialog.DismissListener {
    public final AllianceDiplomacyInvitationsFragment fragment;

    public ReceivedPlayerDialogDismissListener(AllianceDiplomacyInvitationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableRootView();
    }
}
