/*
 * Turns the result of an asynchronous service call into a request to show MissionsTabsFragment.
 * The request carries the result entity and the bundle given at construction.
 */
package app.ui.attack;

import android.os.Bundle;

import java.io.Serializable;

import app.missions.details.MissionsTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackStep1Callback extends AbstractAsyncServiceCallback {

    /**
     * This bundle is handed unchanged to every ScreenRequest this callback builds, and it is null
     * if the caller passed null.
     */
    public final Bundle extras;

    public AttackStep1Callback(AttackScreen screen, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.extras = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Without a view callback the result is dropped and no screen is requested.
        if (this.callback != null) {
            ScreenRequest screenRequest = new ScreenRequest(MissionsTabsFragment.class, entity, this.extras);
            this.callback.onResult(screenRequest);
        }
    }
}
