/*
 * Forwards a button dialog's dismiss or cancel event to the healer shop fragment by calling its
 * onDialogDismissed, and does nothing else.
 */
package app.blackmarket.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DialogDismissListener implements ButtonDialog.DismissListener {
    public final HealerShopFragment fragment;

    public DialogDismissListener(HealerShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.onDialogDismissed();
    }
}
