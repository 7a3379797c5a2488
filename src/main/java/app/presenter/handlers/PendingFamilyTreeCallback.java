/*
 * Turns a PendingEntity result into a screen request for the pending marriages fragment, with no
 * extras, and passes it to the controller callback.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.PendingEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.meldenor.relatives.PendingMarriagesFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class PendingFamilyTreeCallback extends AbstractAsyncServiceCallback {
    public PendingFamilyTreeCallback(ProfileOwner owner, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // When callback is null, no request is made and no cast is done.
        if (callback != null) {
            ScreenRequest screenRequest = new ScreenRequest(PendingMarriagesFragment.class, (PendingEntity) serializable, null);
            callback.onResult(screenRequest);
        }
    }
}
