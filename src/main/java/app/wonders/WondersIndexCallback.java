/*
 * Marks the wonder with the id given at construction as selected in a wonders-list result, then
 * opens WonderDetailFragment with that list through the view callback.
 */
package app.wonders;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import wonders.WonderDetailFragment;

import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class WondersIndexCallback extends AbstractAsyncServiceCallback {

    public final int wonderId;

    public WondersIndexCallback(WondersPresenter sender, ViewController.Callback viewControllerCallback, int wonderId) {
        super(viewControllerCallback);
        this.wonderId = wonderId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {

        // The cast throws ClassCastException unless the result is a WondersListEntity.
        WondersListEntity wonderData = (WondersListEntity) result;
        wonderData.setSelectedWonder(wonderId);
        ScreenRequest request = new ScreenRequest<>(WonderDetailFragment.class, wonderData, null);
        // There is no null check first, so the view callback must be non-null here or this call
        // throws NullPointerException.
        callback.onResult(request);
    }
}
