/*
 * Listener for dialogs whose dismissal or cancellation closes the WarChildFragment screen.
 * SetupCallback attaches it to the dialog shown when billing setup fails.
 */
package l.a.a.a.r.c.warchild;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class CancelDismissListener implements ButtonDialog.DismissListener {
    public final  WarChildFragment fragment;

    public CancelDismissListener(WarChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.closeCurrentView();
    }
}
