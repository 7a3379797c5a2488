/*
 * Async service callback that shows a service result in MessagesSystemFragment. It wraps the
 * result in a ScreenRequest without arguments and passes it to the view callback.
 */
package app.ui.controller.messages;

import java.io.Serializable;

import app.messages.system.category.MessagesSystemFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SystemMessagesForwarder extends AbstractAsyncServiceCallback {

    public SystemMessagesForwarder(MessagesControllerBase controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Skipped when no callback is set. A result that is not a MessagesSystemEntity makes the
        // cast throw ClassCastException.
        if (callback != null) {
            ScreenRequest<MessagesSystemEntity> screenRequest = new ScreenRequest<MessagesSystemEntity>(MessagesSystemFragment.class, (MessagesSystemEntity) result, null);
            callback.onResult(screenRequest);
        }
    }
}
