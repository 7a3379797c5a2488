/*
 * On dialog close or cancel, re-enables the attack fragment's layout and then its root view, the
 * reverse order of DismissAndRefreshHandler.
 */
package app.attack.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class RefreshAndDismissHandler implements ButtonDialog.DismissListener {
    public final AttackFragment presenter;

    public RefreshAndDismissHandler(AttackFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        presenter.enableLayout();
        presenter.enableRootView();
    }
}
