/*
 * Dismiss listener that TaldarelHistoryFragment attaches to its player dialog; dismissing or
 * cancelling the dialog calls the fragment's onDialogDismissed.
 */
package app.taldarel;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog.DismissListener;

public class HistoryDismissListener implements DismissListener {

    public final TaldarelHistoryFragment fragment;

    public HistoryDismissListener(TaldarelHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.onDialogDismissed();
    }
}
