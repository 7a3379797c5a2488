/*
 * Re-enables the fragment's layout whenever the dialog is dismissed or cancelled.
 */
package app.ui.list;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class RecalcDismissListener implements ButtonDialog.DismissListener {

    public final AbstractView fragment;

    public RecalcDismissListener(AbstractView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableLayout();
    }
}
