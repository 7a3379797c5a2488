/*
 * Turns a MessagesSystemEntity result into a screen request for the system messages fragment,
 * without extras, and hands it to the controller callback.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.messages.system.category.MessagesSystemFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class SystemMessagesCallback extends AbstractAsyncServiceCallback {
    public SystemMessagesCallback(MessagesCategoryOwner owner, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // With no callback set, the result is ignored and never cast.
        if (callback != null) {
            ScreenRequest screenRequest = new ScreenRequest(MessagesSystemFragment.class, (MessagesSystemEntity) serializable, null);
            callback.onResult(screenRequest);

        }
    }
}
