package app.login.registration;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

/**
 * Unlocks the registration layout and signals it ready when a terms or privacy dialog closes.
 */
public class TermsDismissListener implements ButtonDialog.DismissListener {
    public final RegistrationEmailFragment fragment;

    public TermsDismissListener(RegistrationEmailFragment host) {
        this.fragment = host;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableLayout();
        fragment.onLayoutReady();
    }
}
