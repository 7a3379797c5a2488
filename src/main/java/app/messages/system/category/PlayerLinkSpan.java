/*
 * Clickable span over a player's name in a babysit invitation that opens that player's ranking
 * profile. Each click builds a new ranking service whose callback holds the fragment's controller,
 * that controller's callback and the player id, then calls openPlayer.
 */
package app.messages.system.category;

import android.text.style.ClickableSpan;
import android.view.View;

import app.presenter.handlers.ProfileOwner;
import app.presenter.handlers.UserIdParentCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class PlayerLinkSpan extends ClickableSpan {

    public final BabysitInvitationFragment fragment;
    public final int playerId;

    public PlayerLinkSpan(BabysitInvitationFragment babysitInvitationFragment, int playerId) {
        this.fragment = babysitInvitationFragment;
        this.playerId = playerId;
    }

    @Override
    public void onClick(View widget) {
        // Unlike the alliance span, the id is not checked, so a zero id is still sent.
        ProfileOwner controller = fragment.controller;
        final RankingAsyncService ras = AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                new UserIdParentCallback(controller, controller.callback, playerId));
        ras.openPlayer(playerId);
    }
}
