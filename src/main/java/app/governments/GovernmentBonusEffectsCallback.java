/*
 * Shows GovernmentsBonusEffectsFragment with the service result and no arguments. The detail
 * screen argument is not kept, and without a callback nothing happens.
 */
package app.governments;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.governments.GovernmentsBonusEffectsFragment;

import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsBonusEffectsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class GovernmentBonusEffectsCallback extends AbstractAsyncServiceCallback {

    public GovernmentBonusEffectsCallback(GovernmentsDetailScreen screen, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The cast throws ClassCastException for any result that is not a
            // GovernmentsBonusEffectsEntity; null passes.
            ScreenRequest request = new ScreenRequest<>(GovernmentsBonusEffectsFragment.class, (GovernmentsBonusEffectsEntity) entity, null);
            callback.onResult(request);
        }
    }
}
