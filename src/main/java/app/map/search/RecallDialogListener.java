/*
 * Closes the ResourceDepotsFragment's current view when the recall timer dialog that fragment
 * attached this listener to is dismissed or cancelled.
 */
package app.map.search;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class RecallDialogListener implements ButtonDialog.DismissListener {

    public final ResourceDepotsFragment fragment;

    public RecallDialogListener(ResourceDepotsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.closeCurrentView();
    }

}
