/*
 * Closes the offer view when the billing-unavailable dialog is dismissed or cancelled, since the
 * offer cannot be bought without a billing setup.
 */
package app.specialoffers.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class RetryDismissListener implements ButtonDialog.DismissListener {
    public final TutorialFirstOfferFragment fragment;

    public RetryDismissListener(TutorialFirstOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.closeCurrentView();
    }
}
