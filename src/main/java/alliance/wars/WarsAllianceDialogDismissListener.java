/*
 * Passes the dismissal or cancellation of a wars dialog to onDialogDismissed on the
 * WarIncomeFragment it was created with.
 */
package alliance.wars;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class WarsAllianceDialogDismissListener implements ButtonDialog.DismissListener {

    public final WarIncomeFragment warsView;

    public WarsAllianceDialogDismissListener(WarIncomeFragment warsView) {
        this.warsView = warsView;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialogInterface) {
        warsView.onDialogDismissed();
    }
}
