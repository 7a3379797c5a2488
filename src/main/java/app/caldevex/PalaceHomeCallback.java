/*
 * Opens PalaceHomeFragment with the service result and a Bundle given at construction. The screen
 * argument is not stored, and the result is dropped when the callback is null.
 */
package app.caldevex;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import ui.palace.PalaceHomeFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.PalaceHomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PalaceHomeCallback extends AbstractAsyncServiceCallback {

    /**
     * Reused as the arguments of each request; null means the fragment gets none.
     */
    public final Bundle bundle;

    public PalaceHomeCallback(MeldeNorScreen screen, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // Throws ClassCastException when the result is not a PalaceHomeEntity.
            ScreenRequest request = new ScreenRequest<>(PalaceHomeFragment.class, (PalaceHomeEntity) entity, bundle);
            callback.onResult(request);
        }
    }
}
