/*
 * When a button dialog is dismissed or cancelled, first re-enables the village fragment's layout,
 * then calls its onDialogDismissed hook.
 */
package app.village.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DismissHandler implements ButtonDialog.DismissListener {

    public final VillageFragment fragment;

    public DismissHandler(VillageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialogInterface) {
        fragment.enableLayout();
        fragment.onDialogDismissed();
    }
}
