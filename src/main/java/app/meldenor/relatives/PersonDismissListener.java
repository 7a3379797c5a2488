/*
 * Re-enables the fragment's root view and layout when a dialog is dismissed or cancelled, undoing
 * the disable that DescendantsFragment.onClick applied before opening it.
 */
package app.meldenor.relatives;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class PersonDismissListener implements ButtonDialog.DismissListener {
    public final DescendantsFragment fragment;

    public PersonDismissListener(DescendantsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableRootView();
        fragment.enableLayout();
    }

}
