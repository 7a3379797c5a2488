/*
 * Forwards each service result as is, with no arguments bundle, to the updateListener of the
 * FamilyTreeSectionController it holds.
 */
package l.a.a.a.r.a.i0.familytree;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class FamilyTreeForwardingCallback extends AbstractAsyncServiceCallback {

    public final FamilyTreeSectionController presenter;

    public FamilyTreeForwardingCallback(FamilyTreeSectionController presenter, ViewController.Callback callback) {
        super(callback);
        this.presenter = presenter;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        presenter.updateListener.onResult(result, null);
    }
}
