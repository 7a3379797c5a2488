/*
 * Decides which private messaging screen to open for a user once the conversation service answers.
 * The user id and name given at construction are passed as screen arguments to either screen.
 */
package service.callback.misc;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.messages.ui.privates.NewMessageFragment;
import app.messages.ui.privates.PrivateConversationFragment;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PrivateConversationCallback extends AbstractAsyncServiceCallback {
    public final int userId;
    public final String userName;

    public PrivateConversationCallback(MiscCallbackGroup miscCallbackGroup, ViewController.Callback callback, int conversationUserId, String conversationUserName) {
        super(callback);
        this.userId = conversationUserId;
        this.userName = conversationUserName;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        if (this.callback != null) {
            // A fresh bundle is made for each result, so both branches get the same two arguments
            // and nothing is shared between calls.
            Bundle bundle = new Bundle();
            bundle.putInt("userId", this.userId);
            bundle.putString("userName", this.userName);
            // Without an existing conversation a new message is opened instead.
            if (((MessagesPrivateConversationEntity) e).getConversationItems() == null) {
                this.callback.onResult(new ScreenRequest(NewMessageFragment.class, e, bundle));
            } else {
                this.callback.onResult(new ScreenRequest(PrivateConversationFragment.class, e, bundle));
            }
        }
    }
}
