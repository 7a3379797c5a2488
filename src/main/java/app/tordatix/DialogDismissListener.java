/*
 * Asks the ranking fragment to refresh whenever a dialog that carries this listener is dismissed
 * or cancelled.
 */
package app.tordatix;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DialogDismissListener implements ButtonDialog.DismissListener {

	public final TordaTixRankingFragment fragment;

	public DialogDismissListener(TordaTixRankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		fragment.onRequestRefresh();
	}
}
