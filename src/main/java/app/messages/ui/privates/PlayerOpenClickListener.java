/*
 * Click listener bound to a PrivateConversationFragment. It opens a player's profile by calling
 * RankingAsyncService.openPlayer with the stored player id, through a UserMessageForwarder built
 * on the owner's controller.
 */
package app.messages.ui.privates;

import android.view.View;

import app.ui.controller.messages.MessagesController;
import app.ui.controller.messages.UserMessageForwarder;
import app.ui.list.AbstractView;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

/**
 * Opens the player's profile from the conversation view.
 */
public class PlayerOpenClickListener
        extends AbstractView<MessagesPrivateConversationEntity, MessagesController>.ViewClickListener {

    public final PrivateConversationFragment owner;
    /**
     * Fixed at construction; the same id goes to both the forwarder and openPlayer.
     */
    public final int playerId;

    public PlayerOpenClickListener(PrivateConversationFragment owner, int playerId) {
        // ViewClickListener is an inner class of AbstractView, so its constructor must be called
        // on an enclosing instance; the owner fragment fills that role.
        owner.super();
        this.owner = owner;
        this.playerId = playerId;
    }

    @Override
    public void handleClick(View v) {
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                new UserMessageForwarder((MessagesController)owner.controller, ((MessagesController)owner.controller).callback, playerId)).openPlayer(playerId);
    }
}
