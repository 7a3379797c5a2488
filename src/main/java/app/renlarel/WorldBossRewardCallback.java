/*
 * Wraps a world boss reward result, uncast, in a screen request for WorldBossFragment with no
 * arguments and sends it to the view callback.
 */
package app.renlarel;

import java.io.Serializable;

import app.meldenor.defense.adapter.WorldBossFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class WorldBossRewardCallback extends AbstractAsyncServiceCallback {
    public WorldBossRewardCallback(WorldBossController worldBossController, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            if (callback != null) {
                // The entity is not cast here, so a result of any type reaches the screen request.
                final ScreenRequest screenRequest = new ScreenRequest<>(WorldBossFragment.class, entity, null);
                callback.onResult(screenRequest);

            }
        }
    }


}
