package app.blackmarket.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

/**
 * Reports the unit info dialog closing, which pairs with the onDialogOpening call made before
 * showing it.
 */
public class DialogDismissListener2 implements ButtonDialog.DismissListener {

    public final BlackMarketUnitsFragment fragment;

    public DialogDismissListener2(BlackMarketUnitsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss2(DialogInterface dialog) {
        fragment.onDialogDismissed();
    }
}
