/*
 * Hides the ranking fragment's loading indicator when the player dialog it opened closes, whether
 * it was dismissed or cancelled.
 */
package app.nomads.ranking;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DialogDismissListener
        implements ButtonDialog.DismissListener
{
    public final NomadsRankingFragment fragment;

    public DialogDismissListener(NomadsRankingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog)
    {
        fragment.hideLoading();
    }
}
