/*
 * Cleans up after the terms dialog closes. If the terms were never accepted, it resets login state
 * and replays the entry animation. In every case it hides progress and re-enables the login
 * screen.
 */
package app.login.ui;

import android.content.DialogInterface;

import app.auth.util.SessionUtils;
import app.ui.dialog.ButtonDialog;

public class TermsDialogDismissListener implements ButtonDialog.DismissListener {

    public final LoginFragment owner;
    public final ButtonDialog dialog;

    public TermsDialogDismissListener(LoginFragment owner, ButtonDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        // It removes itself from the stored dialog first, so a later dismissal does not run it
        // again.
        TermsDialogDismissListener.this.dialog.dismissListeners.remove(TermsDialogDismissListener.this);
        if (!SessionUtils.getBoolPref("terms_dialog_showed", false)) {
            owner.resetLoginPreferences();
            owner.getPresenter().startEntryAnimation(owner, null);
        }
        owner.hideProgress();
        owner.enableLayout();
    }
}
