/*
 * Passes a destroy-rally-point result to the owner's update listener as a service request for that
 * fragment, with no arguments.
 */
package app.service.callbacks;

import java.io.Serializable;

import app.ui.controller.ServiceRequest;
import app.ui.controller.ViewController;
import map.destroy.DestroyRallyPointFragment;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyRallyPointEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DestroyRallyPointCallback extends AbstractAsyncServiceCallback {
    public final ForwarderOwnerBase owner;

    public DestroyRallyPointCallback(ForwarderOwnerBase owner, ViewController.Callback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // This checks the owner's listener rather than the view callback, and drops null results.
        if (owner.updateListener != null && result != null) {
            owner.updateListener.onResult(new ServiceRequest<>(DestroyRallyPointFragment.class, (DestroyRallyPointEntity) result, null), null);
        }
    }
}
