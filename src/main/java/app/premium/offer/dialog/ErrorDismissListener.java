/*
 * Listener for the error dialog shown after a failed purchase. When that dialog is dismissed or
 * cancelled, it re-enables the fragment's layout.
 */
package app.premium.offer.dialog;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class ErrorDismissListener
		implements ButtonDialog.DismissListener {

	public final SpecialOfferFragment fragment;

	public ErrorDismissListener(SpecialOfferFragment offerFragment) {
		fragment = offerFragment;
	}

	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		fragment.enableLayout();
	}
}
