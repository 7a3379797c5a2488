/*
 * Forwards any service result, uncast and with null extras, to the update listener of a
 * NotebookScreenOwner rather than building a screen request.
 */
package app.presenter.callbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class OwnerRelayCallbackD extends AbstractAsyncServiceCallback {
    public OwnerRelayCallbackD(NotebookScreenOwner owner, ViewController.Callback callback) {
        super(callback);
        this.owner = owner;
    }

    public final NotebookScreenOwner owner;

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // The controller callback passed to super is never checked, so the listener is called even
        // when it is null.
        owner.updateListener.onResult(serializable, null);
    }
}
