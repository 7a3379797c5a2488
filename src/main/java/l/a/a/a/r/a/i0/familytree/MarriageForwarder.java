/*
 * Passes any service result, unchanged and with a null arguments bundle, to the updateListener of
 * the MarriageSectionController it holds.
 */
package l.a.a.a.r.a.i0.familytree;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MarriageForwarder extends AbstractAsyncServiceCallback {

    public final MarriageSectionController presenter;

    public MarriageForwarder(MarriageSectionController presenter, ViewController.Callback callback) {
        super(callback);
        this.presenter = presenter;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        presenter.updateListener.onResult(result, null);
    }
}
