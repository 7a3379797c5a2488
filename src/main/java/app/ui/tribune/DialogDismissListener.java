/*
 * Re-enables the fragment's root view whenever a button dialog is dismissed or cancelled, so the
 * screen responds again once the dialog closes.
 */
package app.ui.tribune;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DialogDismissListener implements ButtonDialog.DismissListener {
    public final TribuneBaseFragment fragment;

    public DialogDismissListener(TribuneBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableRootView();
    }
}
