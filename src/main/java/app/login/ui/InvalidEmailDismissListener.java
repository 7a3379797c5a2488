/*
 * Dismiss listener for the invalid-email error dialog; it calls detachLoader on the
 * forgot-password fragment when the dialog is dismissed or cancelled.
 */
package app.login.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class InvalidEmailDismissListener implements ButtonDialog.DismissListener {
    public final ForgotPasswordFragment fragment;

    public InvalidEmailDismissListener(ForgotPasswordFragment forgotFragment) {
        this.fragment = forgotFragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.detachLoader();
    }
}
