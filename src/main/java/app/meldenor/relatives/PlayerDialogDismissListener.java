/*
 * Re-enables a FamilyTreeSetsFragment's root view and layout when the player dialog opened from it
 * is dismissed or cancelled.
 */
package app.meldenor.relatives;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class PlayerDialogDismissListener implements ButtonDialog.DismissListener {

    public final FamilyTreeSetsFragment fragment;

    public PlayerDialogDismissListener(FamilyTreeSetsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialogInterface) {
        fragment.enableRootView();
        fragment.enableLayout();
    }
}
