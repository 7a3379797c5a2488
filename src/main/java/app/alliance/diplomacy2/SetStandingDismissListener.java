/*
 * Tells SetStandingView, through onDialogDismissed, that its relation picker dialog was dismissed
 * or cancelled.
 */
package app.alliance.diplomacy2;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class SetStandingDismissListener implements ButtonDialog.DismissListener {

    public final SetStandingView view;

    public SetStandingDismissListener(SetStandingView view) {
        this.view = view;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        view.onDialogDismissed();
    }
}
