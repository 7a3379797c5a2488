/*
 * Forwards a ButtonDialog's dismiss or cancel event to the given RankingPlayersFragment by calling
 * its onDialogDismissed, so the fragment learns that the dialog closed either way.
 */
package app.ranking;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class PlayerDialogDismissListener implements ButtonDialog.DismissListener {
    public final RankingPlayersFragment rankingController;

    public PlayerDialogDismissListener(RankingPlayersFragment rankingController) {
        this.rankingController = rankingController;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        rankingController.onDialogDismissed();
    }
}
