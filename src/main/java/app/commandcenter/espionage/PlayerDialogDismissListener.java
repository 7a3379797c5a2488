/*
 * Clears the mass-espionage player fragment's loading state whenever its button dialog is
 * dismissed or cancelled.
 */
package app.commandcenter.espionage;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class PlayerDialogDismissListener implements ButtonDialog.DismissListener {

    public final MassEspionagePlayerFragment fragment;

    public PlayerDialogDismissListener(MassEspionagePlayerFragment f) {
        fragment = f;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.hideLoading();
    }
}
