/*
 * Service callback that opens MissionDetailsFragment with the returned mission details and the
 * extras Bundle supplied at construction.
 */
package app.spy.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.missions.details.MissionDetailsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionDetailsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MissionDetailsBundleCallback extends AbstractAsyncServiceCallback {

    /**
     * Passed to the request as given, without being read or changed here.
     */
    public final Bundle extras;

    public MissionDetailsBundleCallback(SpyMissionController parent, ViewController.Callback callback, Bundle extras) {
        super(callback);
        this.extras = extras;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result must be a MissionDetailsEntity; any other type throws ClassCastException
            // here, and no screen request is sent.
            MissionDetailsEntity data = (MissionDetailsEntity) result;
            ScreenRequest request = new ScreenRequest<>(MissionDetailsFragment.class, data, extras);
            callback.onResult(request);
        }
    }
}
