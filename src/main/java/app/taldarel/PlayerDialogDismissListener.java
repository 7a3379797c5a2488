/*
 * Dismiss listener that TaldarelFragment attaches to its player dialog; dismissing or cancelling
 * the dialog calls the fragment's onDialogDismissed.
 */
package app.taldarel;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog.DismissListener;

public class PlayerDialogDismissListener implements DismissListener {

    public final TaldarelFragment fragment;

    public PlayerDialogDismissListener(TaldarelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.onDialogDismissed();
    }
}
