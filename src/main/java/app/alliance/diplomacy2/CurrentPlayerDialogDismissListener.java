/*
 * Re-enables the current-relations fragment's root view when the alliance ranking dialog it opened
 * is dismissed or cancelled.
 */
package app.alliance.diplomacy2;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class CurrentPlayerDialogDismissListener implements ButtonDialog.DismissListener {
    public final AllianceDiplomacyCurrentFragment fragment;

    public CurrentPlayerDialogDismissListener(AllianceDiplomacyCurrentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableRootView();
    }
}
