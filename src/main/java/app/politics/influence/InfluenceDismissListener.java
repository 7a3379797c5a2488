/*
 * Passes a dismissal or cancellation of the dialog back to the influence fragment, so its
 * onDialogDismissed runs whichever way the dialog closes.
 */
package app.politics.influence;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class InfluenceDismissListener implements ButtonDialog.DismissListener {
	public final InfluenceRangeFragment fragment;

	public InfluenceDismissListener(final InfluenceRangeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismissOrCancel(final DialogInterface dialog) {
		fragment.onDialogDismissed();
	}
}
