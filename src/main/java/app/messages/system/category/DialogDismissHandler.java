/*
 * Forwards a dismissal or cancel of a button dialog to a FreeWarFragment, first detaching its
 * loader and then calling its onDialogDismissed hook.
 */
package app.messages.system.category;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DialogDismissHandler implements ButtonDialog.DismissListener {

    public final FreeWarFragment fragment;

    public DialogDismissHandler(FreeWarFragment owner) {
        fragment = owner;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialogInterface) {
        fragment.detachLoader();
        fragment.onDialogDismissed();
    }

}
