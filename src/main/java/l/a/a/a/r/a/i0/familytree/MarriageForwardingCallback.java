/*
 * Forwards each service result to the updateListener of the OffspringsController given at
 * construction, with no arguments bundle.
 */
package l.a.a.a.r.a.i0.familytree;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MarriageForwardingCallback extends AbstractAsyncServiceCallback {

    public final OffspringsController presenter;

    public MarriageForwardingCallback(OffspringsController presenter, ViewController.Callback callback) {
        super(callback);
        this.presenter = presenter;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        presenter.updateListener.onResult(result, null);
    }
}
