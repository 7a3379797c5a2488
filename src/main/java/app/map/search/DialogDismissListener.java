/*
 * Hides the given details fragment's loading indicator whenever the button dialog it listens to is
 * dismissed or cancelled.
 */
package app.map.search;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DialogDismissListener implements ButtonDialog.DismissListener {

	public final MapSearchDetailsFragment fragment;

	public DialogDismissListener(MapSearchDetailsFragment f) {
		fragment = f;
	}

	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		fragment.hideLoading();
	}
}
