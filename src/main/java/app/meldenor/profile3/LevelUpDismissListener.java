/*
 * Forwards a ButtonDialog's dismissal or cancellation to its host LevelUpFragment's
 * onDialogDismissed; LevelUpFragment attaches it to the not-enough-diamonds dialog.
 */
package app.meldenor.profile3;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class LevelUpDismissListener implements ButtonDialog.DismissListener {

    public final LevelUpFragment host;

    public LevelUpDismissListener(LevelUpFragment host) {
        this.host = host;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        this.host.onDialogDismissed();
    }
}
