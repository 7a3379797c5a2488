/*
 * Runs when the governor-losses dialog is dismissed or cancelled, and re-enables the root view of
 * the AttackGeneralsFragment that opened it.
 */
package app.attack.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

final class GeneralDismissListener implements ButtonDialog.DismissListener {

    private final AttackGeneralsFragment fragment;

    GeneralDismissListener(AttackGeneralsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialogInterface) {
        fragment.enableRootView();
    }
}
