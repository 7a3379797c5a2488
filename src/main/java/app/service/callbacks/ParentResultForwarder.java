/*
 * Passes the raw service result on to the NeutralCastleController owner's update listener, with no
 * extra arguments, provided a view callback exists; the result is not wrapped in a screen request.
 */
package app.service.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ParentResultForwarder extends AbstractAsyncServiceCallback {

    public final NeutralCastleController owner;

    public ParentResultForwarder(NeutralCastleController owner, ViewController.Callback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            owner.updateListener.onResult(result, null);
        }
    }
}
