/*
 * Clears the fragment's busy flag once a dialog is dismissed or cancelled, so another action can
 * start.
 */
package app.login.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DialogDismissListener implements ButtonDialog.DismissListener {

    public final NewLoginFragment fragment;

    public DialogDismissListener(NewLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.busy = false;
    }

}
