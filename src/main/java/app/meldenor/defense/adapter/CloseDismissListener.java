/*
 * When the dialog is dismissed or cancelled, re-enables both the layout and the root view of the
 * SendMeldeNorFragment it was built with, so the screen becomes usable again.
 */
package app.meldenor.defense.adapter;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

// Lambda listener: called when close dialog is dismissed.
public final class CloseDismissListener implements ButtonDialog.DismissListener {
    public final SendMeldeNorFragment fragment;

    @Override
    public final void onDismissOrCancel(DialogInterface dialogInterface) {
        SendMeldeNorFragment sendMeldeNorFragment = this.fragment;
        sendMeldeNorFragment.enableLayout();
        sendMeldeNorFragment.enableRootView();
    }

    public CloseDismissListener(SendMeldeNorFragment sendMeldeNorFragment) {
        this.fragment = sendMeldeNorFragment;
    }
}
