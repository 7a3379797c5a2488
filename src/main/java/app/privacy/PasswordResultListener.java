/*
 * When button 112 is pressed and the result holds a non-blank password, locks the privacy
 * fragment's view and asks its controller to erase the data with that password. A null callback,
 * any other button, a null result or a missing password does nothing. This listener never
 * dismisses the dialog.
 */
package app.privacy;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

/**
 * Passes the password entered in the dialog on to the erase data request
 */
public class PasswordResultListener implements ButtonDialog.ButtonListener {
    public final PasswordDialog.Callback callback;

    public PasswordResultListener(PasswordDialog.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle result, int requestCodes) {
        if (callback != null) {
            if (requestCodes == 112) {
                if (result != null) {
                    // The "" default covers a missing key, which is how PasswordDialog reports
                    // blank input.
                    String password = result.getString("result_password", "");
                    // The callback must be a PasswordDialogCallback, as confirmDisagree creates
                    // it; any other Callback type throws ClassCastException here.
                    PasswordDialogCallback passwordCallback = (PasswordDialogCallback) callback;
                    if (password != null && !password.equals("")) {
                        passwordCallback.fragment.disableRootView();
                        passwordCallback.fragment.disableLayout();
                        passwordCallback.fragment.controller.eraseData(password);
                    }
                }
            }
        }
    }
}
