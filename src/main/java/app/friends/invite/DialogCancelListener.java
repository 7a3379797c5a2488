/*
 * Puts the invite fragment back in order after its ButtonDialog is dismissed or cancelled. It
 * first resets the fragment's view and then enables its layout again.
 */
package app.friends.invite;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public final class DialogCancelListener implements ButtonDialog.DismissListener {
    public final FriendInviteFragment fragment;

    public DialogCancelListener(FriendInviteFragment FriendInviteFragment) {
        fragment = FriendInviteFragment;
    }

    @Override
    public final void onDismissOrCancel(final DialogInterface dialogInterface) {
        final FriendInviteFragment fragment = this.fragment;
        fragment.resetView();
        fragment.enableLayout();
    }
}
