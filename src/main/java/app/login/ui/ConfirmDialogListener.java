/*
 * Responds to a button press in a confirmation dialog by starting a login for the fragment through
 * the auth handler with id 1. The outcome is reported to a PartnerLoginCallback bound to the same
 * fragment.
 */
package app.login.ui;

import android.os.Bundle;

import app.animation.flash.AppUtils;
import app.auth.provider.AuthProvider;
import app.ui.dialog.ButtonDialog;

public class ConfirmDialogListener implements ButtonDialog.ButtonListener {

    public final NewLoginFragment fragment;

    public ConfirmDialogListener(NewLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle params, int which) {
        // Only the button id 113 acts; any other button returns without touching the fragment.
        if(which == 113) {
            fragment.loadSupportedViewsInit();
            AuthProvider loginHandler = AppUtils.getLoginHandlerById(1);
            // The callback is given the same id 1 that selected the handler.
            loginHandler.login(fragment, fragment.params, new PartnerLoginCallback(fragment, 1));
        }
    }

}
