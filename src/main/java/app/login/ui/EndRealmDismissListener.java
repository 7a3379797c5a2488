/*
 * Dialog dismiss listener that re-enables the owning fragment's layout whenever the dialog is
 * dismissed or cancelled.
 */
package app.login.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class EndRealmDismissListener implements ButtonDialog.DismissListener {

    public final ForkedRealmOverFragment owner;

    public EndRealmDismissListener(ForkedRealmOverFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        this.owner.enableLayout();
    }
}
