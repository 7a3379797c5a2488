/*
 * When the dialog is dismissed or cancelled, re-enables only the layout of its
 * SendMeldeNorFragment; unlike CloseDismissListener, it leaves the root view as it is.
 */
package app.meldenor.defense.adapter;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

// Lambda listener: called when dialog is dismissed.
public final class DismissListener implements ButtonDialog.DismissListener {
    public final SendMeldeNorFragment fragment;

    @Override
    public final void onDismissOrCancel(DialogInterface dialogInterface) {
        SendMeldeNorFragment sendMeldeNorFragment = this.fragment;
        sendMeldeNorFragment.enableLayout();
    }

    public DismissListener(SendMeldeNorFragment sendMeldeNorFragment) {
        this.fragment = sendMeldeNorFragment;
    }
}
