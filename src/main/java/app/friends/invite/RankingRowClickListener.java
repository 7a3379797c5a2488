/*
 * Reports a tap on a ranking row's name to the FriendInviteListener, passing that entry's user id.
 * The adapter builds a new instance on each bind from the row's entity.
 */
package app.friends.invite;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteRankingEntity;

public final class RankingRowClickListener implements View.OnClickListener {
    public final FriendInviteRankingEntity entity;

    public final FriendInviteAdapter.FriendInviteListener listener;

    public RankingRowClickListener(FriendInviteRankingEntity friendInviteRankingEntity, FriendInviteAdapter.FriendInviteListener friendInviteListener) {
        entity = friendInviteRankingEntity;
        listener = friendInviteListener;
    }

    @Override
    public final void onClick(final View view) {
        final FriendInviteRankingEntity entity = this.entity;
        final FriendInviteAdapter.FriendInviteListener listener;
        // The adapter passes a null entity when the invite or its ranking is null, and the
        // listener may be null too. If either is null, the callback is skipped.
        if (entity != null && (listener = this.listener) != null) {
            listener.onRankingClicked(entity.getUserId());
        }
    }
}
