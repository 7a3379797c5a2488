package app.elvetor.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

/**
 * Notifies the section when the dialog is dismissed.
 */
public final class DialogDismissListener implements ButtonDialog.DismissListener {

    /**
     * The section for which this listener applies.
     */
    public final ElvetorFragment section;

    /**
     * Creates a new dismiss listener.
     *
     * @param section the section to notify
     */
    public DialogDismissListener(final ElvetorFragment section) {
        super();

        this.section = section;
    }

    // interface ButtonDialog.DismissListener

    @Override
    public final void onDismissOrCancel(DialogInterface dialog) {
        // Every dismissal is forwarded to the section whatever dialog fired it, because the dialog
        // argument is not used.
        section.onDialogDismissed();
    }

}
