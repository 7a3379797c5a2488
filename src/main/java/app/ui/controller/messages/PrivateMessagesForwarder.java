/*
 * Async service callback that shows a service result in MessagesPrivateFragment. It wraps the
 * result in a ScreenRequest with no arguments bundle and passes it to the view callback.
 */
package app.ui.controller.messages;

import java.io.Serializable;

import app.messages.ui.privates.MessagesPrivateFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PrivateMessagesForwarder extends AbstractAsyncServiceCallback {

    public PrivateMessagesForwarder(MessagesControllerBase controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Without a callback the result is dropped. With one, a result that is not a
        // MessagesPrivateEntity makes the cast throw.
        if(callback != null){
            ScreenRequest<MessagesPrivateEntity> screenRequest = new ScreenRequest<MessagesPrivateEntity>(MessagesPrivateFragment.class, (MessagesPrivateEntity) result,null);
            callback.onResult(screenRequest);
        }
    }
}
