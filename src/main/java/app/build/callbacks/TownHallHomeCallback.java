/*
 * Casts the service result to TownHallHomeEntity and delivers it with no Bundle. Nothing is
 * delivered unless a view callback was given to the constructor.
 */
package app.build.callbacks;

import java.io.Serializable;

import app.build.screen.TownHallHomeFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.build.TownHallHomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Shows the town hall home result on TownHallHomeFragment. The loader argument is never stored.
 */
public class TownHallHomeCallback extends AbstractAsyncServiceCallback {

    public TownHallHomeCallback(BuildScreenLoader controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A result of another type throws ClassCastException here; when callback is null the
            // cast is never reached.
            ScreenRequest<TownHallHomeEntity> request = new ScreenRequest<TownHallHomeEntity>
                    (TownHallHomeFragment.class, (TownHallHomeEntity) result, null);
            callback.onResult(request);
        }
    }
}
