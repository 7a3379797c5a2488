/*
 * Picks which messaging screen to open after a private conversation is loaded. A null list of
 * conversation items opens the new message screen, and any other value opens the conversation
 * screen. Both screens get the same arguments: the partner's user id and user name.
 */
package l.a.a.a.r.a.callbacks;

import android.os.Bundle;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.messages.ui.privates.NewMessageFragment;
import app.messages.ui.privates.PrivateConversationFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PrivateConversationCallback extends AbstractAsyncServiceCallback {
    public final int userId;
    public final String userName;

    public PrivateConversationCallback(RankingHost host, ViewController.Callback callback, int userId, String userName) {
        super(callback);
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // With no view callback there is nowhere to send a screen request, so the result is
        // dropped.
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("userId", this.userId);
            bundle.putString("userName", this.userName);

            // A null result throws NullPointerException at the getConversationItems call below,
            // and a result of another type fails this cast.
            MessagesPrivateConversationEntity entity = ((MessagesPrivateConversationEntity) result);
            // No conversation yet: open the new message screen instead
            if (entity.getConversationItems() == null) {
                // The raw result is the same object as entity, so both branches hand the same data
                // to their screen.
                ScreenRequest request = new ScreenRequest<>(NewMessageFragment.class, result, bundle);
                callback.onResult(request);
            } else {
                ScreenRequest conversationRequest = new ScreenRequest<>(PrivateConversationFragment.class, entity, bundle);
                callback.onResult(conversationRequest);
            }
        }
    }
}
