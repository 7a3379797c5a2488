/*
 * Listener for the billing setup error dialog. Dismissing or cancelling it closes the current
 * offer view instead of re-enabling it.
 */
package app.premium.offer.dialog;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class RetryOnDismissListener
		implements ButtonDialog.DismissListener {
	public final SpecialOfferFragment fragment;

	public RetryOnDismissListener(SpecialOfferFragment offerFragment) {
		fragment = offerFragment;
	}

	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		fragment.closeCurrentView();
	}
}
