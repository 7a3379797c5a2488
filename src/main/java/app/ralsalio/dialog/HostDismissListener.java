/*
 * Closes the host fragment's current view whenever the dialog it is attached to is dismissed or
 * cancelled, so leaving the dialog also leaves the host's screen.
 */
package app.ralsalio.dialog;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class HostDismissListener implements ButtonDialog.DismissListener {
    public final RalsaLioPreviewFragment host;

    public HostDismissListener(RalsaLioPreviewFragment host) {
        this.host = host;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        host.closeCurrentView();
    }
}
