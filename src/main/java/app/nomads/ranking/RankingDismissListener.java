/*
 * Hides the ranking fragment's loading indicator whenever the player dialog it is attached to is
 * dismissed or cancelled.
 */
package app.nomads.ranking;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class RankingDismissListener implements ButtonDialog.DismissListener {
    public final NomadsSpecialRankingFragment fragment;

    public RankingDismissListener(NomadsSpecialRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.hideLoading();
    }
}
