/*
 * Service callback that opens the village screen with the loaded VillageEntity and the extras
 * given at construction, replacing the back stack. It sends nothing when the callback is null, and
 * it does not keep the BaseController argument.
 */
package app.ui.controller;

import android.os.Bundle;

import java.io.Serializable;

import app.village.ui.VillageFragment;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VillageBundleCallback extends AbstractAsyncServiceCallback {
    public final Bundle extras;

    public VillageBundleCallback(BaseController baseController, ViewController.Callback callback, Bundle extras) {
        super(callback);
        this.extras = extras;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ScreenRequest<VillageEntity> request = new ScreenRequest<VillageEntity>(VillageFragment.class,
                    (VillageEntity) result, extras);
            request.clearStack = true;
            callback.onResult(request);
        }
    }
}
