/*
 * Wraps a NotebookEntity result in a screen request for the note fragment, with no extras, and
 * passes it straight to the controller callback.
 */
package app.presenter.callbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.notebook.ui.NotebookNoteFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class NotebookEntryCallback extends AbstractAsyncServiceCallback {
    public NotebookEntryCallback(NotebookOwner owner, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // The callback is used here without a null check, so it must be non-null.
        ScreenRequest request = new ScreenRequest(NotebookNoteFragment.class, (NotebookEntity) serializable, null);
        callback.onResult(request);
    }
}
