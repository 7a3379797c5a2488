/*
 * Re-enables the invite tab's layout when the no-friends notice from FriendListCallback is
 * dismissed or cancelled, reaching the tab through the callback's parent chain.
 */
package app.social.invite;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class InviteDismissListener implements ButtonDialog.DismissListener {

    public final FriendListCallback owner;

    public InviteDismissListener(FriendListCallback callback) {
        owner = callback;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialogInterface) {
        owner.parent.listener.fragment.enableLayout();
    }
}
