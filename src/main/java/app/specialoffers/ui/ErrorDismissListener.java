/*
 * Re-enables the offer fragment's layout when an error dialog is dismissed or cancelled, so the
 * screen stays usable after a failed inventory query or purchase.
 */
package app.specialoffers.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class ErrorDismissListener implements ButtonDialog.DismissListener {
    public final TutorialFirstOfferFragment fragment;

    public ErrorDismissListener(TutorialFirstOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableLayout();
    }
}
