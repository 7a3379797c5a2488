package app.ranking;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

/**
 * Calls enableRootView on the ranking fragment when the player dialog closes.
 */
public class PlayerDialogDismissListener2 implements ButtonDialog.DismissListener {
    public final RankingWondersFragment owner;

    public PlayerDialogDismissListener2(RankingWondersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss2(DialogInterface dialog) {
        owner.enableRootView();
    }
}
