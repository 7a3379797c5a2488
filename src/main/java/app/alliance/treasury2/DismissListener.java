/*
 * Forwards a dialog's dismiss or cancel event to the owning donations tab, so both outcomes reach
 * onDialogDismissed in the same way.
 */
package app.alliance.treasury2;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DismissListener implements ButtonDialog.DismissListener {
	public final DonationsTabFragment owner;

	public DismissListener(DonationsTabFragment owner_) {
		owner = owner_;
	}

	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		owner.onDialogDismissed();
	}
}
