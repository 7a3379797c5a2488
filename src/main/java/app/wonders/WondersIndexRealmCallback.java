/*
 * Marks the wonder with the stored id as selected in a wonders-list result and requests
 * WonderDetailFragment with it through the view callback.
 */
package app.wonders;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import wonders.WonderDetailFragment;

import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class WondersIndexRealmCallback extends AbstractAsyncServiceCallback {

    public final int wonderId;

    public WondersIndexRealmCallback(WondersPresenter sender, ViewController.Callback viewControllerCallback, int wonderId) {
        super(viewControllerCallback);
        this.wonderId = wonderId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {

        // The entity from the service is changed in place, so anything else holding it also sees
        // the selection.
        WondersListEntity wonderData = (WondersListEntity) result;
        wonderData.setSelectedWonder(wonderId);
        ScreenRequest request = new ScreenRequest<>(WonderDetailFragment.class, wonderData, null);
        // Without a preceding null check, a null view callback makes this call throw
        // NullPointerException.
        callback.onResult(request);
    }
}
