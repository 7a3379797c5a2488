/*
 * Async service callback that turns a service result into a ScreenRequest for
 * MessagesPrivateFragment. It hands that request to the view callback rather than to a controller
 * listener.
 */
package app.ui.controller.messages;

import java.io.Serializable;

import app.messages.ui.privates.MessagesPrivateFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ConversationForwarder extends AbstractAsyncServiceCallback {

    public ConversationForwarder(MessagesController controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Nothing happens without a callback. Otherwise the result is cast to
        // MessagesPrivateEntity, so any other result type throws ClassCastException here.
        if (callback != null) {
            ScreenRequest<MessagesPrivateEntity> screenRequest = new ScreenRequest<MessagesPrivateEntity>(MessagesPrivateFragment.class, (MessagesPrivateEntity) result, null);
            callback.onResult(screenRequest);
        }
    }
}
