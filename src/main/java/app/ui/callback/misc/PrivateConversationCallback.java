/*
 * Chooses between two message screens from one conversation result. When the entity has no
 * conversation items, a new message fragment opens; otherwise the private conversation fragment
 * shows the entity. Both screens receive a fresh bundle holding the user id and name given at
 * construction.
 */
package app.ui.callback.misc;

import android.os.Bundle;

import java.io.Serializable;

import app.messages.ui.privates.NewMessageFragment;
import app.messages.ui.privates.PrivateConversationFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PrivateConversationCallback extends AbstractAsyncServiceCallback {
    public final int userId;
    public final String userName;

    public PrivateConversationCallback(TributeController owner, ViewController.Callback callback, int userId, String userName) {
        super(callback);
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback == null) return;

        // The "userId" and "userName" keys are set before the branch, so both screens read the
        // same arguments.
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        args.putString("userName", userName);
        // The result must be a non-null conversation entity, since both the cast and the
        // getConversationItems call rely on it.
        MessagesPrivateConversationEntity entity = (MessagesPrivateConversationEntity) result;
        // Only a null value selects the new message screen; any non-null value, even one holding
        // no items, opens the conversation.
        if (entity.getConversationItems() == null) {
            // This branch passes the raw result, while the other branch passes the cast entity,
            // which is the same object.
            ScreenRequest request = new ScreenRequest<>(NewMessageFragment.class, result, args);
            callback.onResult(request);
        }
        else {
            ScreenRequest request = new ScreenRequest<>(PrivateConversationFragment.class, entity, args);
            callback.onResult(request);
        }
    }
}
