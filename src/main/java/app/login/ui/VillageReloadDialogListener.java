/*
 * On dialog dismiss or cancel, hides progress, re-enables the login layout, clears errorShown and
 * the login preferences, then refreshes the content from that reset state.
 */
package app.login.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class VillageReloadDialogListener implements ButtonDialog.DismissListener {

    public final LoginFragment fragment;

    public VillageReloadDialogListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.hideProgress();
        fragment.enableLayout();
        fragment.errorShown = false;
        fragment.resetLoginPreferences();
        fragment.refreshContent();
    }
}
