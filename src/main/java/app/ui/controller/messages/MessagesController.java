/*
 * Controller that opens a private conversation. It starts a MessagesPrivateAsyncService request
 * for the thread and, when the result arrives, sends the view callback a ScreenRequest for
 * PrivateConversationFragment.
 */
package app.ui.controller.messages;

import android.os.Bundle;

import java.io.Serializable;

import app.messages.ui.privates.PrivateConversationFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;

public class MessagesController extends BaseController {

    /**
     * userId is final because the anonymous callback captures it for the bundle. reportId only
     * goes to openPrivateMessageThread.
     */
    public void openConversation(final int userId, int reportId) {
        AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                if( callback != null) {
                    // A new bundle for each result carries the userId for the conversation screen.
                    // The result must be a MessagesPrivateConversationEntity or the cast throws.
                    Bundle bundle = new Bundle();
                    bundle.putInt("userId", userId);
                    ScreenRequest<MessagesPrivateConversationEntity> screenRequest = new ScreenRequest<MessagesPrivateConversationEntity>(PrivateConversationFragment.class, (MessagesPrivateConversationEntity) result, bundle);
                    callback.onResult(screenRequest);
                }
            }
        }).openPrivateMessageThread(userId, reportId);

    }
}
