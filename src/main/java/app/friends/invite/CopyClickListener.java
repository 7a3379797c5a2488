/*
 * Forwards a click on the invite link section's copy button to the FriendInviteListener. The
 * adapter creates one of these on each bind of the link row, passing the listener it holds.
 */
package app.friends.invite;

import android.view.View;

public final class CopyClickListener implements View.OnClickListener {
    public final FriendInviteAdapter.FriendInviteListener listener;

    public CopyClickListener(FriendInviteAdapter.FriendInviteListener friendInviteListener) {
        listener = friendInviteListener;
    }

    @Override
    public final void onClick(final View view) {
        final FriendInviteAdapter.FriendInviteListener friendInviteListener = this.listener;
        // With a null listener the click does nothing.
        if (friendInviteListener != null) {
            friendInviteListener.onCopyClicked();
        }
    }
}
