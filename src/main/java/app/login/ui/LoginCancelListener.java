/*
 * Dismiss listener for a button dialog: when the dialog is dismissed or cancelled, it clears the
 * login fragment's busy flag and hides its loading indicator so clicks work again.
 */
package app.login.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class LoginCancelListener implements ButtonDialog.DismissListener {
    public final NewLoginFragment fragment;

    public LoginCancelListener(NewLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        NewLoginFragment fragment = this.fragment;
        fragment.busy = false;
        fragment.hideLoading();
    }
}
