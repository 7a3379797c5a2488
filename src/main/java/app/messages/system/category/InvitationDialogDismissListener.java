/*
 * Dismiss listener for dialogs opened from a babysit invitation: on close or cancel it asks the
 * fragment's callbackTarget to refresh, then calls onDialogDismissed. callbackTarget must already
 * have been set by initUi.
 */
package app.messages.system.category;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class InvitationDialogDismissListener implements ButtonDialog.DismissListener {
    public final BabysitInvitationBaseFragment fragment;

    public InvitationDialogDismissListener(BabysitInvitationBaseFragment babysitInvitationFragment) {
        this.fragment = babysitInvitationFragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface di) {
        fragment.callbackTarget.onRequestRefresh();
        fragment.onDialogDismissed();
    }
}
