/*
 * Relays each service result, as it arrives and with null extras, to the update listener of the
 * NotebookOwner given at construction; it builds no screen request.
 */
package app.presenter.callbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class OwnerRelayCallbackB extends AbstractAsyncServiceCallback {
    public OwnerRelayCallbackB(NotebookOwner owner, ViewController.Callback callback) {
        super(callback);
        this.owner = owner;
    }

    public final NotebookOwner owner;

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // The controller callback is not consulted here, so a null callback does not stop the
        // relay.
        owner.updateListener.onResult(serializable, null);
    }
}
