/*
 * When the player description dialog opened from a medals row is dismissed or cancelled, this
 * tells the row's owning ranking fragment through getFragment.
 */
package app.ranking;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class PlayerDescriptionDismissListener implements ButtonDialog.DismissListener {
    public final RankingPlayersFragment.MedalsRowAdapter row;

    public PlayerDescriptionDismissListener(RankingPlayersFragment.MedalsRowAdapter row) {
        this.row = row;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        row.getFragment().onDialogDismissed();
    }
}
