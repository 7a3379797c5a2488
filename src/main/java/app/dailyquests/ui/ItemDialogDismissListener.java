/*
 * Re-enables the prizes fragment's layout when the item dialog is dismissed or cancelled, undoing
 * the disableLayout done when it opened.
 */
package app.dailyquests.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class ItemDialogDismissListener implements ButtonDialog.DismissListener {
	public final DailyQuestsPrizesFragment fragment;

	public ItemDialogDismissListener(DailyQuestsPrizesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		fragment.enableLayout();
	}
}
