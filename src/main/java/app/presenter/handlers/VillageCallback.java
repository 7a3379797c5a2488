/*
 * Turns a VillageEntity result into a screen request for the village fragment, without extras, and
 * sends it to the controller callback.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.village.ui.VillageFragment;

public class VillageCallback extends AbstractAsyncServiceCallback {

    public VillageCallback(ProfileOwner owner, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        if (callback != null) {
            ScreenRequest screenRequest = new ScreenRequest(VillageFragment.class, (VillageEntity) serializable, null);
            // Set before delivery so that the controller receives the request already marked to
            // clear its stack.
            screenRequest.clearStack = true;
            callback.onResult(screenRequest);
        }
    }
}
