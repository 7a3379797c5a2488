/*
 * Forwards both dismissal and cancellation of the report dialog to the description fragment's
 * onDialogDismissed.
 */
package ui.alliance.description;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class ReportDismissListener implements ButtonDialog.DismissListener {
	public final AllianceDescriptionFragment fragment;
	public ReportDismissListener(AllianceDescriptionFragment fragment) { this.fragment = fragment; }
	
	@Override
	public void onDismissOrCancel(DialogInterface dialogInterface) {
		fragment.onDialogDismissed();
	}

}
