/*
 * Forwards every dismiss or cancel of a ButtonDialog to the owning PrivateConversationFragment
 * through onDialogDismissed.
 */
package app.messages.ui.privates;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

/** Notifies the conversation view when a dialog is dismissed. */
public class DialogDismissListener implements ButtonDialog.DismissListener {

    public final PrivateConversationFragment owner;

    public DialogDismissListener(PrivateConversationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        owner.onDialogDismissed();
    }
}
