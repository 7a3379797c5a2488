/*
 * Relays a button dialog's dismiss or cancel event to onDialogDismissed of the DisbandFragment
 * given at construction, so the fragment can react when the dialog closes.
 */
package app.barracks.disband;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public final class DialogDismissListener implements ButtonDialog.DismissListener {
    public final DisbandFragment fragment;

    public DialogDismissListener(DisbandFragment disbandFragment) {
        this.fragment = disbandFragment;
    }

    @Override
    public final void onDismissOrCancel(DialogInterface dialogInterface) {
        DisbandFragment disbandFragment = this.fragment;
        disbandFragment.onDialogDismissed();
    }
}
