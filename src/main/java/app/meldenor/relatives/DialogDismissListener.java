/*
 * Re-enables the family-tree fragment's root view and layout whenever the ranking player dialog it
 * is attached to is dismissed or cancelled, so the screen takes touches again.
 */
package app.meldenor.relatives;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DialogDismissListener implements ButtonDialog.DismissListener {

    public final FamilyTreeFragment fragment;

    public DialogDismissListener(FamilyTreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableRootView();
        fragment.enableLayout();
    }
}
