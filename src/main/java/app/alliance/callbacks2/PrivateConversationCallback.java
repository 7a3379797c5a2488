/*
 * Opens one of two screens for a given user, chosen by whether the returned conversation has an
 * item list. With no item list it opens the new-message fragment; otherwise it opens the private
 * conversation fragment. Both branches get the same bundle holding the user id and name.
 */
package app.alliance.callbacks2;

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

    public PrivateConversationCallback(AllianceController controller, ViewController.Callback callback, int userId, String userName) {
        super(callback);
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Both screens get this bundle under the keys userId and userName, so it is built
            // before the branch.
            Bundle bundle = new Bundle();
            bundle.putInt("userId",userId);
            bundle.putString("userName",userName);
            // No conversation yet: open the new message screen instead
            if (((MessagesPrivateConversationEntity)result).getConversationItems() == null) {
                // Only a null item list leads here; an empty list still opens
                // PrivateConversationFragment. A null result makes the check above throw
                // NullPointerException.
                ScreenRequest request = new ScreenRequest<>(NewMessageFragment.class, result, bundle);
                callback.onResult(request);
            } else {
                ScreenRequest request = new ScreenRequest<>(PrivateConversationFragment.class, (MessagesPrivateConversationEntity) result, bundle);
                callback.onResult(request);
            }
        }
    }
}
