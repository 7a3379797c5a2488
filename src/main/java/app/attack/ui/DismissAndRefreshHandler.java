/*
 * When its dialog is dismissed or cancelled, re-enables the attack fragment's root view and then
 * its layout, so the screen takes input again.
 */
package app.attack.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DismissAndRefreshHandler implements ButtonDialog.DismissListener {
    public final AttackFragment presenter;

    public DismissAndRefreshHandler(AttackFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        presenter.enableRootView();
        presenter.enableLayout();
    }
}
