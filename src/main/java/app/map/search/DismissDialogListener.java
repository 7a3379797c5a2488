/*
 * On any dismissal or cancellation of its ButtonDialog, hands control back to the stored
 * MapSearchDetailsFragment by calling its enableRootView method.
 */
package app.map.search;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DismissDialogListener implements ButtonDialog.DismissListener {

    public final MapSearchDetailsFragment fragment;

    public DismissDialogListener(MapSearchDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableRootView();
    }

}
