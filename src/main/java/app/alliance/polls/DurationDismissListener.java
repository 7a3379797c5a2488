/*
 * Forwards the close or cancel of a duration picker dialog to the create-poll fragment's
 * onDialogDismissed.
 */
package app.alliance.polls;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DurationDismissListener implements ButtonDialog.DismissListener {
    public final CreatePollFragment fragment;

    public DurationDismissListener(CreatePollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.onDialogDismissed();
    }
}
