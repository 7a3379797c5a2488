/*
 * Routes a service result to GovernmentsBonusEffectsFragment with a caller-supplied Bundle as
 * arguments, unlike the sibling callbacks, which pass null. The GovernmentsController argument is
 * ignored.
 */
package app.governments;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.governments.GovernmentsBonusEffectsFragment;

import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsBonusEffectsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class GovernmentBonusEffectsBundleCallback extends AbstractAsyncServiceCallback {
    /**
     * Held from construction and attached to every request; it may be null.
     */
    public final Bundle bundle;

    public GovernmentBonusEffectsBundleCallback(GovernmentsController presenter, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // Throws ClassCastException if the result is not a GovernmentsBonusEffectsEntity.
            ScreenRequest request = new ScreenRequest<>(GovernmentsBonusEffectsFragment.class, (GovernmentsBonusEffectsEntity) entity, bundle);
            callback.onResult(request);
        }
    }
}
