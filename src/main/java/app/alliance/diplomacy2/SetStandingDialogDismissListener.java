/*
 * Tells SetStandingView, through onDialogDismissed, that the relation confirmation dialog it
 * opened was dismissed or cancelled.
 */
package app.alliance.diplomacy2;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class SetStandingDialogDismissListener implements ButtonDialog.DismissListener {

    public final SetStandingView view;

    public SetStandingDialogDismissListener(SetStandingView view) {
        this.view = view;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        view.onDialogDismissed();
    }
}
