/*
 * Listener for the info notice dialog. Once the notice is dismissed or cancelled, it re-enables
 * the fragment layout that the click handler disabled.
 */
package app.premium.offer.dialog;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class ReloadOnDismissListener
		implements ButtonDialog.DismissListener {
	public final SpecialOfferFragment fragment;

	public ReloadOnDismissListener(SpecialOfferFragment offerFragment) {
		fragment = offerFragment;
	}

	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		fragment.enableLayout();
	}
}
