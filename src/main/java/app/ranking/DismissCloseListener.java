/*
 * Calls onDialogDismissed on the owning LeagueRankingFragment whenever a ButtonDialog closes by
 * dismissal or cancellation.
 */
package app.ranking;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DismissCloseListener implements ButtonDialog.DismissListener {

	public final LeagueRankingFragment owner;

	public DismissCloseListener(LeagueRankingFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		owner.onDialogDismissed();

	}

}
