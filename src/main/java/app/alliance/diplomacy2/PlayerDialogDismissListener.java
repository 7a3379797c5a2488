/*
 * Forwards the closing of the alliance ranking dialog opened by SetStandingView back to that view
 * through onDialogDismissed, whether it was dismissed or cancelled.
 */
package app.alliance.diplomacy2;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class PlayerDialogDismissListener implements ButtonDialog.DismissListener {

    public final SetStandingView view;

    public PlayerDialogDismissListener(SetStandingView view) {
        this.view = view;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        view.onDialogDismissed();
    }
}
