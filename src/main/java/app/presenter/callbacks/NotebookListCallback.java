/*
 * Delivers a NotebookListEntity result to the controller callback as a screen request for the
 * notebook list fragment, with no extras.
 */
package app.presenter.callbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookListEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.notebook.ui.NotebookListFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class NotebookListCallback extends AbstractAsyncServiceCallback {
    public NotebookListCallback(NotebookOwner owner, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // With a null callback the result is ignored; otherwise the cast on the next line needs
        // the service to return a NotebookListEntity.
        if (this.callback != null) {
            ScreenRequest request = new ScreenRequest(NotebookListFragment.class, (NotebookListEntity) serializable, null);
            callback.onResult(request);
        }
    }
}
