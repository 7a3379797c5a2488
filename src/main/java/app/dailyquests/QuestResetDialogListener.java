/*
 * Handles the buttons of the warning dialog opened by QuestReplaceFragment.onClick and passes a
 * confirm back to that fragment. Any button id other than the two handled falls through the switch
 * and has no effect.
 */
package app.dailyquests;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public class QuestResetDialogListener implements ButtonDialog.ButtonListener {

	public final QuestReplaceFragment owner;

	public QuestResetDialogListener(QuestReplaceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle extraParams, int buttonId) {
		// 111 confirms the replacement, 112 closes the dialog
		switch (buttonId) {
			case 111:
				owner.replaceSelectedQuests();
				break;
			case 112:
				dialog.dismiss();
				break;
		}
	}
}
