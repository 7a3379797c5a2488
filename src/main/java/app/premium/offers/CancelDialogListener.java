/*
 * Re-enables the special offer screen's layout when the error dialog it is attached to is
 * dismissed or cancelled.
 */
package app.premium.offers;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class CancelDialogListener implements ButtonDialog.DismissListener {
    public final SpecialOfferFragment fragment;

    public CancelDialogListener(SpecialOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableLayout();
    }
}
