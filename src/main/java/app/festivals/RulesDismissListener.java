/*
 * Passes on the rules dialog's dismissal or cancellation to the fragment's onDialogDismissed.
 */
package app.festivals;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class RulesDismissListener implements ButtonDialog.DismissListener {
	public final FestivalFragment fragment;

	public RulesDismissListener(FestivalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismissOrCancel(DialogInterface di) {
		fragment.onDialogDismissed();
	}
}
