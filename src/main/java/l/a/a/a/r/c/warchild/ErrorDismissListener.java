/*
 * Listener for error dialogs that re-enables the fragment layout on dismissal or cancellation and
 * leaves the screen open. showErrorDialog attaches it.
 */
package l.a.a.a.r.c.warchild;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class ErrorDismissListener implements ButtonDialog.DismissListener {
    public final WarChildFragment fragment;

    public ErrorDismissListener(WarChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableLayout();
    }
}
