/*
 * Turns an async service result into a screen request for the messages home fragment, with the
 * result cast to MessagesHomeViewEntity and no extras, and hands it to the view controller
 * callback.
 */
package app.presenter.callbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesHomeViewEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.messages.ui.privates.MessagesHomeFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class MessagesHomeCallback extends AbstractAsyncServiceCallback {
    public MessagesHomeCallback(NotebookScreenOwner owner, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // With no callback set, the result is dropped and never cast.
        if (this.callback != null) {
            ScreenRequest request = new ScreenRequest(MessagesHomeFragment.class, (MessagesHomeViewEntity) serializable, null);
            callback.onResult(request);
        }
    }
}
