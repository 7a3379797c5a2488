/*
 * Shared dismiss handler that only closes the dialog it receives. Callers such as the billing
 * setup error dialog reuse the single INSTANCE.
 */
package app.alliance.premium;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public final class DismissDialogListener implements ButtonDialog.DismissListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onDismissOrCancel(DialogInterface dialogInterface) {
        int state = PremiumGeneralTabFragment.defaultState;
        dialogInterface.dismiss();
    }
}
