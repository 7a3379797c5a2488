/*
 * Enables the ranking fragment's root view again when the player dialog opened from its onResult
 * is dismissed or cancelled.
 */
package app.ranking;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class WondersPlayerDialogDismissListener implements ButtonDialog.DismissListener {
    public final RankingWondersFragment owner;

    public WondersPlayerDialogDismissListener(RankingWondersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        owner.enableRootView();
    }
}
