/*
 * Dismiss listener that calls AllConstructionsFragment.onDialogClosed whenever the
 * not-enough-diamonds dialog is dismissed or cancelled.
 */
package app.build.screen;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class ConstructionsDismissListener implements ButtonDialog.DismissListener {

    public final AllConstructionsFragment fragment;

    public ConstructionsDismissListener(AllConstructionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.onDialogClosed();
    }

}
