/*
 * Service callback that opens the village screen with the loaded VillageEntity and no arguments,
 * replacing the back stack. It sends nothing when the callback is null and ignores the
 * BaseController argument.
 */
package app.ui.controller;

import java.io.Serializable;

import app.village.ui.VillageFragment;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VillageCallback extends AbstractAsyncServiceCallback {

    public VillageCallback(BaseController baseController, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ScreenRequest<VillageEntity> request = new ScreenRequest<VillageEntity>(VillageFragment.class,
                    (VillageEntity) result, null);
            request.clearStack = true;
            callback.onResult(request);
        }
    }
}
