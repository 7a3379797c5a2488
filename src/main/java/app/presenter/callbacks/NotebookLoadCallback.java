/*
 * Chains a second service call: when the first service reports, this callback ignores that result
 * and asks NotebookAsyncService to load the notebook list, and NotebookListLoadCallback turns that
 * reply into a screen.
 */
package app.presenter.callbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.notebook.NotebookAsyncService;

import app.ui.controller.ViewController;

public class NotebookLoadCallback extends AbstractAsyncServiceCallback {
    public NotebookLoadCallback(NotebookScreenOwner owner, ViewController.Callback callback) {
        super(callback);
        this.owner = owner;
    }

    /**
     * Kept so the follow-up request can hand the owner's own callback to NotebookListLoadCallback
     * instead of the callback given to this constructor.
     */
    public final NotebookScreenOwner owner;

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        NotebookAsyncService service = AsyncServiceFactory.createAsyncService(NotebookAsyncService.class, new NotebookListLoadCallback(owner, owner.callback));
        service.load();
    }
}
