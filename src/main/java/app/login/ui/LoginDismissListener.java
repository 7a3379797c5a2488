/*
 * Dismiss listener for a button dialog that re-enables the held fragment's layout whenever the
 * dialog is dismissed or cancelled.
 */
package app.login.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class LoginDismissListener implements ButtonDialog.DismissListener {
    public final UnforkedEndRealmFragment fragment;

    public LoginDismissListener(UnforkedEndRealmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableLayout();
    }
}
