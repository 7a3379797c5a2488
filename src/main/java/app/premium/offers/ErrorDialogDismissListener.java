/*
 * Re-enables the offers layout when an error dialog is dismissed or cancelled, undoing the
 * disableLayout call made when a buy button is tapped.
 */
package app.premium.offers;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class ErrorDialogDismissListener implements ButtonDialog.DismissListener {

    public final SpecialOffersFragment fragment;

    public ErrorDialogDismissListener(SpecialOffersFragment specialOffersFragment) {
        fragment = specialOffersFragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialogInterface) {
        fragment.enableLayout();
    }
}
