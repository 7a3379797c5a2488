/*
 * Relays the dismissal or cancellation of a ButtonDialog to the SettingsFragment given at
 * construction by calling its onDialogDismissed; the dialog argument is ignored.
 */
package app.ui.settings;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class EndOfEraDialogListener implements ButtonDialog.DismissListener {
    public final SettingsFragment activity;
    
    public EndOfEraDialogListener(SettingsFragment activity) {
        this.activity = activity;
    }

    @Override // app.ui.dialog.ButtonDialog.DismissListener
    public void onDismissOrCancel(DialogInterface dialog) {
        this.activity.onDialogDismissed();
    }
}
