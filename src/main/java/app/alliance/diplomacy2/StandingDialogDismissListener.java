/*
 * Re-enables the current-relations fragment's root view when the standing picker is dismissed or
 * cancelled.
 */
package app.alliance.diplomacy2;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class StandingDialogDismissListener implements ButtonDialog.DismissListener {
    public final AllianceDiplomacyCurrentFragment fragment;

    public StandingDialogDismissListener(AllianceDiplomacyCurrentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableRootView();
    }
}
