/*
 * A dismiss listener that calls enableRootView on the given TordaTixFragment whenever a button
 * dialog is dismissed or cancelled.
 */
package app.tordatix;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DialogDismissHandler implements ButtonDialog.DismissListener {

	public final TordaTixFragment fragment;

	public DialogDismissHandler(TordaTixFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		fragment.enableRootView();
	}
}
