/*
 * Forwards a button dialog's dismiss or cancel to the alliance description fragment's
 * onDialogDismissed. ReportDescriptionClickListener attaches one to each report dialog it shows.
 */
package app.alliance.description3;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DialogDismissListener implements ButtonDialog.DismissListener {
    
    public final AllianceDescriptionFragment fragment;

    public DialogDismissListener(AllianceDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.onDialogDismissed();
    }
}
