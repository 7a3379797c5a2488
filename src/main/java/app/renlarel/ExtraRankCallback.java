/*
 * Turns a service result into a screen request for MissionsTabsFragment. The entity is passed
 * uncast, and the Bundle given at construction serves as the screen's arguments.
 */
package app.renlarel;

import android.os.Bundle;

import java.io.Serializable;

import app.missions.details.MissionsTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ExtraRankCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public ExtraRankCallback(ShopHotOffersController shopHotOffersController, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        // The Bundle is stored by reference, not copied here, so every request built later passes
        // on this same instance.
        this.bundle = bundle;

    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            final ScreenRequest screenRequest = new ScreenRequest<>(MissionsTabsFragment.class, entity, bundle);
            callback.onResult(screenRequest);

        }
    }
}
