/*
 * Re-enables the profile tab's root view when the dialog this listener is added to is dismissed or
 * cancelled.
 */
package app.profile.badges;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class ReportDialogDismissListener implements ButtonDialog.DismissListener {

	public ReportDialogDismissListener(MilitaryProfileTab militaryProfileTab) {
		this.profileTab = militaryProfileTab;
	}

	public final MilitaryProfileTab profileTab;

	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		profileTab.enableRootView();

	}

}
