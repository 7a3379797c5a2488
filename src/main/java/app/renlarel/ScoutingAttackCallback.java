/*
 * Opens the TowerOfKnowledgeFragment screen with a loaded scouting attack. The result is cast to
 * ScoutingAttackEntity and paired with the Bundle stored at construction, and the request is sent
 * only when a view callback exists.
 */
package app.renlarel;

import android.os.Bundle;

import java.io.Serializable;

import app.meldenor.defense.adapter.TowerOfKnowledgeFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.worldboss.ScoutingAttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ScoutingAttackCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public ScoutingAttackCallback(ShopHotOffersController shopHotOffersController, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;

    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // Any other entity type throws ClassCastException here before the callback is reached.
            // A null entity passes the cast and goes into the request.
            final ScreenRequest screenRequest = new ScreenRequest<>(TowerOfKnowledgeFragment.class, (ScoutingAttackEntity) entity, bundle);
            callback.onResult(screenRequest);

        }
    }
}
