/*
 * Does the same reset as the reload listener but also sets firstRun to true before refreshing, so
 * the refresh runs with firstRun set whether the dialog was dismissed or cancelled.
 */
package app.login.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class VillageRetryDialogListener implements ButtonDialog.DismissListener {

    public final LoginFragment fragment;

    public VillageRetryDialogListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.hideProgress();
        fragment.enableLayout();
        fragment.errorShown = false;
        fragment.resetLoginPreferences();
        fragment.firstRun = true;
        fragment.refreshContent();
    }
}
