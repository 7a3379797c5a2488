/*
 * Listener for a ButtonDialog that re-enables the fragment's layout when the dialog is dismissed
 * or canceled, undoing the disableLayout done before showing it.
 */
package app.profile.badges;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DialogDismissListener implements ButtonDialog.DismissListener {

    public final ProfileAssetsFragment fragment;

    public DialogDismissListener(ProfileAssetsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableLayout();
    }
}
