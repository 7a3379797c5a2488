/*
 * Forwards a dismissal or cancel of the unit info dialog to the fragment's onDialogDismissed,
 * undoing the lock set by onDialogOpening.
 */
package app.blackmarket.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class BlackMarketUnitInfoDismissListener implements ButtonDialog.DismissListener {

    public final BlackMarketUnitsFragment fragment;

    public BlackMarketUnitInfoDismissListener(BlackMarketUnitsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.onDialogDismissed();
    }
}
