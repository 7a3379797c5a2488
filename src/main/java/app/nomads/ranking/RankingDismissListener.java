package app.nomads.ranking;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

/**
 * Clears the fragment's progress indicator when the player dialog closes.
 */
public class RankingDismissListener implements ButtonDialog.DismissListener {
    public final NomadsRankingFragment2 fragment;

    public RankingDismissListener(NomadsRankingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss2(DialogInterface dialog) {
        fragment.hideLoading();
    }
}
