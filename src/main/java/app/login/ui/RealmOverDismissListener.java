/*
 * Re-enables the end-realm screen when the alliance ranking dialog is dismissed or cancelled.
 */
package app.login.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class RealmOverDismissListener implements ButtonDialog.DismissListener {
    public final RealmOverFragment fragment;

    public RealmOverDismissListener(RealmOverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface arg0) {
        fragment.enableLayout();
    }
}
