/*
 * Forwards a non-null service result to the ForwarderOwnerBase owner's update listener and then
 * has the owner's model apply its parameters again.
 */
package app.service.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;
import app.ui.list.BaseDialogFragment;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RefreshingResultForwarder extends AbstractAsyncServiceCallback {

    public final ForwarderOwnerBase owner;

    public RefreshingResultForwarder(ForwarderOwnerBase owner, ViewController.Callback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A null listener or a null result skips both steps. The owner's model must be a
        // BaseDialogFragment or the cast throws.
        if (owner.updateListener != null && result != null) {
            owner.updateListener.onResult(result, null);
            // re-apply the owner's view state after forwarding the result
            ((BaseDialogFragment) owner.model).applyParams(null);
        }
    }
}
