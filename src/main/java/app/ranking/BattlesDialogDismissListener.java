/*
 * When a battles-of-the-day dialog opened from a medals row is dismissed or cancelled, this tells
 * the row's owning ranking fragment through getFragment.
 */
package app.ranking;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class BattlesDialogDismissListener implements ButtonDialog.DismissListener {

    public final RankingPlayersFragment.MedalsRowAdapter row;

    public BattlesDialogDismissListener(RankingPlayersFragment.MedalsRowAdapter row) {
        this.row = row;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        row.getFragment().onDialogDismissed();
    }
}
