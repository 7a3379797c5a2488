/*
 * Re-enables the end-realm fragment's layout whenever its button dialog goes away, whether it was
 * dismissed or cancelled.
 */
package app.login.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class VillageDismissDialogListener implements ButtonDialog.DismissListener {

    public final EndRealmFragment fragment;

    public VillageDismissDialogListener(EndRealmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableLayout();
    }
}
