/*
 * Re-enables the resource tab's layout when the last-purchase item dialog is dismissed or
 * cancelled, undoing the disableLayout call made before the dialog was shown.
 */
package app.blackmarket.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class ItemsDialogListener implements ButtonDialog.DismissListener {

    public final BlackMarketResourceFragment controller;

    public ItemsDialogListener(BlackMarketResourceFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        controller.enableLayout();
    }
}
