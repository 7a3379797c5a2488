/*
 * Dismiss listener for the ranking dialog that AllianceRelationsFragment.onResult opens; on
 * dismiss or cancel it calls onRequestRefresh on the owner's listener, then the owner's
 * onDialogDismissed.
 */
package app.messages.system.category;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class AllianceDialogCloseListener implements ButtonDialog.DismissListener {
	public final AllianceRelationsFragment owner;

	public AllianceDialogCloseListener(AllianceRelationsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		owner.listener.onRequestRefresh();
		owner.onDialogDismissed();
	}
}
