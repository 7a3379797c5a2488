/*
 * Passes a ButtonDialog's dismiss or cancel on to the stored AllianceMembersView through
 * onDialogDismissed, so the view handles both cases the same way.
 */
package app.alliance.members3;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.view.alliance.members.AllianceMembersView;

public class DismissListener implements ButtonDialog.DismissListener {

	public final AllianceMembersView view;

	public DismissListener(AllianceMembersView view) {
		this.view = view;
	}

	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		view.onDialogDismissed();
	}

}
