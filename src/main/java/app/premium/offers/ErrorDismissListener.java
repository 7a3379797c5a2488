/*
 * Closes the special offer screen when the dialog it is attached to is dismissed or cancelled; it
 * is used after billing setup fails.
 */
package app.premium.offers;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class ErrorDismissListener implements ButtonDialog.DismissListener {
    public final SpecialOfferFragment fragment;

    public ErrorDismissListener(SpecialOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.closeCurrentView();
    }
}
