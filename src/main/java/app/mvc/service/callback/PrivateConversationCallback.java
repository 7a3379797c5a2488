/*
 * Opens either NewMessageFragment or PrivateConversationFragment for a
 * MessagesPrivateConversationEntity result, depending on whether its conversation items are null.
 * The user id and name given at construction go into a new Bundle under userId and userName, and
 * both screens receive it.
 */
package app.mvc.service.callback;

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

    public PrivateConversationCallback(AttackStep2Action action, ViewController.Callback callback, int userId, String userName) {
        super(callback);
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The Bundle is built before the entity is checked, so it is simply discarded when the
            // result is null.
            Bundle bundle = new Bundle();
            bundle.putInt("userId", userId);
            bundle.putString("userName", userName);
            // A result that is not a MessagesPrivateConversationEntity throws ClassCastException
            // here.
            final MessagesPrivateConversationEntity entity = (MessagesPrivateConversationEntity) result;
            // A null result opens no screen at all.
            if (entity != null) {
                // Only a null item list selects NewMessageFragment; an empty but non-null list
                // still opens PrivateConversationFragment.
                if (entity.getConversationItems() == null) {
                    callback.onResult(new ScreenRequest<>(NewMessageFragment.class, result, bundle));
                } else {
                    callback.onResult(new ScreenRequest<>(PrivateConversationFragment.class, entity, bundle));
                }
            }
        }
    }
}
