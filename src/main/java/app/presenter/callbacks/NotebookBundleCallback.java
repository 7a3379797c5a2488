/*
 * Forwards a loaded NotebookEntity to the note fragment as a screen request and passes along the
 * Bundle given at construction as the request's extras.
 */
package app.presenter.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.notebook.ui.NotebookNoteFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class NotebookBundleCallback extends AbstractAsyncServiceCallback {
    public NotebookBundleCallback(NotebookScreenOwner owner, ViewController.Callback callback, Bundle extras) {
        super(callback);
        this.extras = extras;
    }

    /**
     * The same Bundle object goes into every request this callback builds, and the constructor
     * accepts null here.
     */
    public final Bundle extras;

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // The cast throws ClassCastException if the service returns anything other than a
        // NotebookEntity.
        ScreenRequest request = new ScreenRequest(NotebookNoteFragment.class, (NotebookEntity) serializable, extras);
        callback.onResult(request);
    }
}
