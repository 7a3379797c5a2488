/*
 * Forwards a dismissal or cancel of a button dialog to the DonatedArmyFragment's onDialogDismissed
 * hook; it does not call detachLoader itself.
 */
package app.messages.system.category;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DialogDismissListener implements ButtonDialog.DismissListener {

    public final DonatedArmyFragment classFragment;

    public DialogDismissListener(DonatedArmyFragment donatedArmyFragment) {
        classFragment = donatedArmyFragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        classFragment.onDialogDismissed();
    }

}
