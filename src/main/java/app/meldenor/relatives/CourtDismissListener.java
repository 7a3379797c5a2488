/*
 * Re-enables the CourtFragment's root view and layout when the player dialog opened from the court
 * is dismissed or cancelled.
 */
package app.meldenor.relatives;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class CourtDismissListener implements ButtonDialog.DismissListener {

    public final CourtFragment fragment;

    public CourtDismissListener(CourtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialogInterface) {
        fragment.enableRootView();
        fragment.enableLayout();
    }
}
