/*
 * Passes the type picker's dismiss or cancel event back to AskPlayerFragment by calling its
 * onDialogDismissed, ignoring the DialogInterface argument.
 */
package app.help.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DialogDismissHandler implements ButtonDialog.DismissListener {

	public final AskPlayerFragment owner;

	public DialogDismissHandler(AskPlayerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismissOrCancel(DialogInterface of) {
		owner.onDialogDismissed();
	}
}
