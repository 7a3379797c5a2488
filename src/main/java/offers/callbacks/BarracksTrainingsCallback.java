/*
 * Shows BarracksTrainingsFragment with the loaded BarracksTrainingsEntity, passing the bundle
 * given at construction unchanged as the screen's params.
 */
package offers.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.barracks.disband.BarracksTrainingsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksTrainingsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BarracksTrainingsCallback extends AbstractAsyncServiceCallback {
    public final Bundle params;

    public BarracksTrainingsCallback(Bundle bundle, ViewController.Callback callback) {
        super(callback);
        this.params = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A null result is dropped silently. There is no null check on callback here, so callback
        // must be set whenever a non-null result arrives.
        if (result != null) {
            ScreenRequest<BarracksTrainingsEntity> viewAndModel = new ScreenRequest<>(BarracksTrainingsFragment.class, (BarracksTrainingsEntity) result, this.params);
            this.callback.onResult(viewAndModel);
        }
    }
}
