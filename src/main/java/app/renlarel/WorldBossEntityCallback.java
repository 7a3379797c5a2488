/*
 * Casts a world boss result to WorldBossEntity and wraps it in a screen request for
 * WorldBossFragment with no arguments. The request is sent only when a view callback is present.
 */
package app.renlarel;

import java.io.Serializable;

import app.meldenor.defense.adapter.WorldBossFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class WorldBossEntityCallback extends AbstractAsyncServiceCallback {
    public WorldBossEntityCallback(WorldBossLoader worldBossLoader, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // A result of any other type throws ClassCastException here, before any request
            // reaches the callback.
            final ScreenRequest screenRequest = new ScreenRequest<>(WorldBossFragment.class, (WorldBossEntity) entity, null);
            callback.onResult(screenRequest);

        }
    }


}
